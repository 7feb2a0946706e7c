/*
 * Converts a ListingResponseDto to and from a structure of two optional elements. Index 0 is a
 * nullable listing handled by ListingSerializer, and index 1 is a nullable success flag. Encoding
 * skips null elements unless the format asks for defaults. Decoding collects whichever keys
 * arrive, builds the object, then closes the structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ListingResponseDtoSerializer : GeneratedSerializer<ListingResponseDto> {
    /**
     * This element order defines the indices used by childSerializers, serialize and deserialize.
     * The true flag lets either key be absent from the input.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ListingResponseDto", this, 2).also { it.addElement("listing", true); it.addElement("success", true) }

    /**
     * ListingSerializer handles the nested listing object, so its descriptor becomes the element
     * descriptor at index 0.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ListingSerializer.nullable, Boolean.serializer().nullable)

    public override fun serialize(encoder: Encoder, value: ListingResponseDto) {
        value.run {
            // With defaults off, a response with success = true and a null listing encodes only
            // the success key.
            encoder.beginStructure(descriptor).also { output -> if (output.shouldEncodeElementDefault(descriptor, 0) || listing != null) output.encodeNullableSerializableElement(descriptor, 0, ListingSerializer, listing); if (output.shouldEncodeElementDefault(descriptor, 1) || success != null) output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), success); }.endStructure(descriptor)
        }
    }

    public override fun deserialize(decoder: Decoder): ListingResponseDto {
        var bitMask0: Int = 0
        var input: CompositeDecoder? = null
        var listing: ListingDetailDto? = null
        var success: Boolean? = null
        var shouldDecode: Boolean = true
        run {
      decoder.beginStructure(descriptor).also { input = it }.run {
      // Reading stops when the decoder returns -1 (DECODE_DONE), and any index other than 0 or 1
      // throws UnknownFieldException.
      while (shouldDecode) when (val index = input!!.decodeElementIndex(descriptor = descriptor)) {
      -1 -> shouldDecode = false.also { input }
      // The whole nested listing object is decoded by ListingSerializer into a ListingDetailDto. A
      // repeated listing key is assigned again.
      0 -> { listing = input!!.decodeNullableSerializableElement(descriptor, 0, ListingSerializer, listing).also { bitMask0 = bitMask0 or 1 }; input }
      1 -> { success = input!!.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), success).also { bitMask0 = bitMask0 or 2 }; input }
      else -> throw UnknownFieldException(index)
      }
      }
      // The bit mask records which elements were present (listing sets 1, success sets 2; both
      // give 3); absent elements stay null.
      bitMask0 }
      // The constructor receives listing, then success, in descriptor order, and a key that was
      // absent is passed as null.
      return ListingResponseDto(listing, success).also { input!!.endStructure(descriptor) }
    }
}
