/*
 * Converts ApplyProductsResponseDto to and from any kotlinx.serialization format as a two-element
 * structure. The descriptor names the elements, and childSerializers gives their serializers in
 * the same order. serialize writes the elements between beginStructure and endStructure.
 * deserialize reads element indexes until the decoder signals the end, then builds the DTO from
 * what it collected. The file-level suppression lets the code reference serializer classes that
 * kotlinx.serialization keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * KSerializer for ApplyProductsResponseDto. Index 0 is the listing, decoded through
 * ApplyProductsListingSerializer as ListingWithPlatforms, and index 1 is the success flag.
 */
public object ApplyProductsResponseDtoSerializer :
    GeneratedSerializer<ApplyProductsResponseDto> {
  /**
   * Both elements are registered as optional (second argument true), so input that omits either
   * key still decodes; the size 2 must equal the number of addElement calls.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ApplyProductsResponseDto",
      ApplyProductsResponseDtoSerializer, 2).apply {
    addElement("listing", true)
    addElement("success", true)
  }

  /**
   * The order must follow descriptor positions: element 0 uses the nullable listing serializer and
   * element 1 the nullable Boolean one.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(ApplyProductsListingSerializer.nullable,
        BooleanSerializer.nullable)
  }

  override fun serialize(encoder: Encoder, `value`: ApplyProductsResponseDto) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // Each field is written when it is non-null or when the encoder asks for defaults
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.listing != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 0,
        ApplyProductsListingSerializer, value.listing)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.success != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, value.success)
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): ApplyProductsResponseDto {
    val compositeInput = decoder.beginStructure(descriptor)
    var local0: ListingWithPlatforms? = null
    var bitMask0 = 0
    var local1: Boolean? = null
    var shouldDecode = true
    while(shouldDecode) {
      // The value -1 means no elements remain, 0 and 1 are descriptor positions, and any other
      // index throws UnknownFieldException.
      val index = compositeInput.decodeElementIndex(descriptor)
      when(index) {
        -1 -> shouldDecode = false
        0 -> {
            // The current local is passed as the previous value, so a key that appears twice hands
            // the decoder the earlier result instead of null.
            local0 = compositeInput.decodeNullableSerializableElement(descriptor, 0,
            ApplyProductsListingSerializer, local0)
            bitMask0 = bitMask0 or 1
        }
        1 -> {
            local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer,
            local1)
            bitMask0 = bitMask0 or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure comes after the loop; absent fields stay null.
    compositeInput.endStructure(descriptor)
    return ApplyProductsResponseDto(
      local0,
      local1,
    )
  }
}
