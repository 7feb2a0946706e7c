/*
 * Converts a ProductDto to and from a structure of fourteen optional elements. Ten of them use
 * fixed serializers: id as Int, several strings and two booleans. Slots 6 to 9 (requiredQuantity,
 * price and two lists of durations) take their serializers from ProductDto.childSerializers, and
 * serialize, deserialize and childSerializers all look those up by the same index. Nullable
 * elements default to null. The two duration lists default to an empty list, and both the write
 * check and the read fallback use that same default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.listing.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object ProductDtoSerializer : GeneratedSerializer<ProductDto> {
  /**
   * The count 14 must equal the addElement calls below. All are optional, so any key may be
   * missing from the input.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ProductDto", ProductDtoSerializer, 14).apply {
      addElement("id", true)
      addElement("title", true)
      addElement("title_l1", true)
      addElement("description", true)
      addElement("description_l1", true)
      addElement("usage_type", true)
      addElement("required_quantity", true)
      addElement("price", true)
      addElement("free_ad_posting_durations", true)
      addElement("allowed_expiry_durations", true)
      addElement("default_expiry_days", true)
      addElement("is_add_on", true)
      addElement("slug", true)
      addElement("is_recommended", true)
    }

  public override fun childSerializers(): Array<KSerializer<*>> {
    // Slots 6 to 9 come from ProductDto.childSerializers, read through each slot's value. They are
    // cast to KSerializer<Any> so they can be used where the element type is not known here.
    val typeParamsSerializers = ProductDto.childSerializers
    // Slots 6 and 7 are wrapped with nullable because requiredQuantity and price may be null.
    // Slots 8 and 9 are used as they are because both duration lists are handled as non-null in
    // serialize and deserialize.
    return arrayOf(
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        (typeParamsSerializers[6].value as KSerializer<Any>).nullable,
        (typeParamsSerializers[7].value as KSerializer<Any>).nullable,
        typeParamsSerializers[8].value,
        typeParamsSerializers[9].value,
        StringSerializer.nullable,
        BooleanSerializer.nullable,
        StringSerializer.nullable,
        BooleanSerializer.nullable
      )
  }

  public override fun serialize(encoder: Encoder, `value`: ProductDto) {
    val output = encoder.beginStructure(descriptor)
    // The lookup is done once per call and reused for elements 6 to 9.
    val typeParamsSerializers = ProductDto.childSerializers
    if(output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) output.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.id)
    if(output.shouldEncodeElementDefault(descriptor, 1) || value.title != null) output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.title)
    if(output.shouldEncodeElementDefault(descriptor, 2) || value.titleL1 != null) output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.titleL1)
    if(output.shouldEncodeElementDefault(descriptor, 3) || value.description != null) output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.description)
    if(output.shouldEncodeElementDefault(descriptor, 4) || value.descriptionL1 != null) output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.descriptionL1)
    if(output.shouldEncodeElementDefault(descriptor, 5) || value.usageType != null) output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.usageType)
    // The cast to KSerializer<Any> is unchecked. The serializer in slot 6 must accept whatever map
    // requiredQuantity holds, or the failure shows up only while encoding.
    if(output.shouldEncodeElementDefault(descriptor, 6) || value.requiredQuantity != null) output.encodeNullableSerializableElement(descriptor, 6, typeParamsSerializers[6].value as KSerializer<Any>, value.requiredQuantity)
    if(output.shouldEncodeElementDefault(descriptor, 7) || value.price != null) output.encodeNullableSerializableElement(descriptor, 7, typeParamsSerializers[7].value as KSerializer<Any>, value.price)
    // The default for this element is an empty list, not null. With defaults off,
    // freeAdPostingDurations = [] writes nothing, while [7, 30] is written. Lists compare by
    // contents, so any empty list counts as the default.
    if(output.shouldEncodeElementDefault(descriptor, 8) || value.freeAdPostingDurations != emptyList<Any?>()) output.encodeSerializableElement(descriptor, 8, typeParamsSerializers[8].value as KSerializer<Any>, value.freeAdPostingDurations)
    // This follows the same rule as element 8, applied to allowedExpiryDurations and the
    // serializer in slot 9.
    if(output.shouldEncodeElementDefault(descriptor, 9) || value.allowedExpiryDurations != emptyList<Any?>()) output.encodeSerializableElement(descriptor, 9, typeParamsSerializers[9].value as KSerializer<Any>, value.allowedExpiryDurations)
    if(output.shouldEncodeElementDefault(descriptor, 10) || value.defaultExpiryDays != null) output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.defaultExpiryDays)
    if(output.shouldEncodeElementDefault(descriptor, 11) || value.isAddOn != null) output.encodeNullableSerializableElement(descriptor, 11, BooleanSerializer, value.isAddOn)
    if(output.shouldEncodeElementDefault(descriptor, 12) || value.slug != null) output.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.slug)
    if(output.shouldEncodeElementDefault(descriptor, 13) || value.isRecommended != null) output.encodeNullableSerializableElement(descriptor, 13, BooleanSerializer, value.isRecommended)
    // Closes the structure only after all fourteen elements have been considered.
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): ProductDto {
    // bit n of flags marks element n as read
    var flags = 0

    var id: Int? = null
    var title: String? = null
    var titleL1: String? = null
    var description: String? = null
    var descriptionL1: String? = null
    var usageType: String? = null
    // Maps and lists are held with star projections because their serializers are typed as Any.
    // The concrete element types are restored only by the casts in the constructor call.
    var requiredQuantity: Map<*, *>? = null
    var price: Map<*, *>? = null
    var freeAdPostingDurations: List<*>? = null
    var allowedExpiryDurations: List<*>? = null
    var defaultExpiryDays: String? = null
    var isAddOn: Boolean? = null
    var slug: String? = null
    var isRecommended: Boolean? = null
    val input = decoder.beginStructure(descriptor)
    // Uses the same table as serialize, so the indices 6 to 9 used here must refer to the same
    // serializers.
    val typeParamsSerializers = ProductDto.childSerializers
    loop@while(true) {
      val it = input.decodeElementIndex(descriptor)
      // Indices 0 to 13 are handled, -1 ends the loop, and any other index throws
      // UnknownFieldException.
      when(it) {
        -1 -> break@loop
        0 -> {
          // Each branch reassigns its local, so a repeated key leaves the later value.
          id = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
          flags = flags or (1 shl 0)
        }
        1 -> {
          title = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
          flags = flags or (1 shl 1)
        }
        2 -> {
          titleL1 = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, titleL1)
          flags = flags or (1 shl 2)
        }
        3 -> {
          description = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, description)
          flags = flags or (1 shl 3)
        }
        4 -> {
          descriptionL1 = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, descriptionL1)
          flags = flags or (1 shl 4)
        }
        5 -> {
          usageType = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, usageType)
          flags = flags or (1 shl 5)
        }
        6 -> {
          // The cast to Map<*, *>? only checks that the result is a map or null. Key and value
          // types are not checked at this point.
          requiredQuantity = input.decodeNullableSerializableElement(descriptor, 6, typeParamsSerializers[6].value as KSerializer<Any>, requiredQuantity) as Map<*, *>?
          flags = flags or (1 shl 6)
        }
        7 -> {
          price = input.decodeNullableSerializableElement(descriptor, 7, typeParamsSerializers[7].value as KSerializer<Any>, price) as Map<*, *>?
          flags = flags or (1 shl 7)
        }
        8 -> {
          // The non-nullable decode is used because element 8 has no null default. The result is
          // cast to List<*>, so a result that is null or not a list fails here with an exception.
          freeAdPostingDurations = input.decodeSerializableElement(descriptor, 8, typeParamsSerializers[8].value as KSerializer<Any>, freeAdPostingDurations) as List<*>
          flags = flags or (1 shl 8)
        }
        9 -> {
          // Same handling as element 8, using the serializer in slot 9.
          allowedExpiryDurations = input.decodeSerializableElement(descriptor, 9, typeParamsSerializers[9].value as KSerializer<Any>, allowedExpiryDurations) as List<*>
          flags = flags or (1 shl 9)
        }
        10 -> {
          defaultExpiryDays = input.decodeNullableSerializableElement(descriptor, 10, StringSerializer, defaultExpiryDays)
          flags = flags or (1 shl 10)
        }
        11 -> {
          isAddOn = input.decodeNullableSerializableElement(descriptor, 11, BooleanSerializer, isAddOn)
          flags = flags or (1 shl 11)
        }
        12 -> {
          slug = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer, slug)
          flags = flags or (1 shl 12)
        }
        13 -> {
          isRecommended = input.decodeNullableSerializableElement(descriptor, 13, BooleanSerializer, isRecommended)
          flags = flags or (1 shl 13)
        }
        else -> throw UnknownFieldException(it)
      }
    }
    // Ends the structure before the product is built.
    input.endStructure(descriptor)
    // requiredQuantity and price are cast unchecked to Map<String, Int>? and Map<String, Double>?.
    // Because of type erasure, a wrong key or value type only surfaces when an entry is used. A
    // missing duration list falls back to emptyList(), which is the same default that serialize
    // skips, so a product written without those keys reads back with empty lists.
    return ProductDto(
          id,
          title,
          titleL1,
          description,
          descriptionL1,
          usageType,
          requiredQuantity as Map<String, Int>?,
          price as Map<String, Double>?,
          freeAdPostingDurations as List<Int>? ?: emptyList(),
          allowedExpiryDurations as List<Int>? ?: emptyList(),
          defaultExpiryDays,
          isAddOn,
          slug,
          isRecommended
        )
  }
}
