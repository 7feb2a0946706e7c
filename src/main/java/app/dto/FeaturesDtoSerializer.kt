/*
 * Converts a FeaturesDto to and from a seven-element structure: an int id, five nullable strings
 * and a nested DynamicSectionDto. Encoding skips each element that holds its default (null, or an
 * empty DynamicSectionDto for index 6) unless the format asks for that element's default to be
 * written. Decoding reads elements in whatever order the input gives and tracks which ones arrived
 * in a bit mask. It then builds the result by creating an empty FeaturesDto and assigning every
 * property. Descriptor order, element indices and mask bits must stay aligned across all methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FeaturesDtoSerializer : GeneratedSerializer<FeaturesDto> {
  /**
   * Every element is optional, so input may omit any of them; label_l1, value_l1 and
   * dynamic_section are the encoded keys, while the properties use other names.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.FeaturesDto", this, 7).also {
    it.addElement("id", isOptional = true)
    it.addElement("slug", isOptional = true)
    it.addElement("label", isOptional = true)
    it.addElement("value", isOptional = true)
    it.addElement("label_l1", isOptional = true)
    it.addElement("value_l1", isOptional = true)
    it.addElement("dynamic_section", isOptional = true)
  }

  /**
   * Index 6 uses the DynamicSectionDto serializer without nullable, because dynamicSection is never null
   * on the object.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          IntSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          DynamicSectionDto.serializer(),
      )

  /**
   * Nullable fields are omitted when null; dynamicSection is omitted when it equals
   * DynamicSectionDto(), unless output.shouldEncodeElementDefault(descriptor, 0) forces all fields.
   */
  override fun serialize(encoder: Encoder, value: FeaturesDto) {
    val descriptor = descriptor
    // beginStructure returns the encoder that receives every element write, and endStructure is
    // called on that same encoder once all writes are done.
    encoder.beginStructure(descriptor).also { output ->
      if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null)
          output.encodeNullableSerializableElement(
              descriptor,
              0,
              IntSerializer,
              value.id,
          )
      if (output.shouldEncodeElementDefault(descriptor, 1) || value.slug != null)
          output.encodeNullableSerializableElement(
              descriptor,
              1,
              StringSerializer,
              value.slug,
          )
      if (output.shouldEncodeElementDefault(descriptor, 2) || value.label != null)
          output.encodeNullableSerializableElement(
              descriptor,
              2,
              StringSerializer,
              value.label,
          )
      if (output.shouldEncodeElementDefault(descriptor, 3) || value.value != null)
          output.encodeNullableSerializableElement(
              descriptor,
              3,
              StringSerializer,
              value.value,
          )
      if (output.shouldEncodeElementDefault(descriptor, 4) || value.labelL1 != null)
          output.encodeNullableSerializableElement(
              descriptor,
              4,
              StringSerializer,
              value.labelL1,
          )
      if (output.shouldEncodeElementDefault(descriptor, 5) || value.valueL1 != null)
          output.encodeNullableSerializableElement(
              descriptor,
              5,
              StringSerializer,
              value.valueL1,
          )
      // The comparison builds a fresh DynamicSectionDto() and relies on its equals; a section
      // equal to the empty one counts as the default and is skipped.
      if (output.shouldEncodeElementDefault(descriptor, 6) || value.dynamicSection != DynamicSectionDto())
          output.encodeSerializableElement(
              descriptor,
              6,
              DynamicSectionDto.serializer(),
              value.dynamicSection!!,
          )
    }.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): FeaturesDto {
    val descriptor = descriptor
    val input = decoder.beginStructure(descriptor)
    var isRunning = true
    var id: Int? = null
    var slug: String? = null
    var label: String? = null
    var value: String? = null
    var labelL1: String? = null
    var valueL1: String? = null
    var dynamicSection: DynamicSectionDto? = null
    // Bit values: id 1, slug 2, label 4, value 8, labelL1 16, valueL1 32, dynamicSection 64. Input
    // holding only slug and dynamic_section ends with 66.
    var specified = 0
    while (isRunning) {
      when (val element = input.decodeElementIndex(descriptor)) {
        -1 -> isRunning = false
        0 -> {
          id =
              input.decodeNullableSerializableElement(
                  descriptor,
                  0,
                  IntSerializer,
                  id,
              )
          specified = specified or 1
        }
        1 -> {
          slug =
              input.decodeNullableSerializableElement(
                  descriptor,
                  1,
                  StringSerializer,
                  slug,
              )
          specified = specified or 2
        }
        2 -> {
          label =
              input.decodeNullableSerializableElement(
                  descriptor,
                  2,
                  StringSerializer,
                  label,
              )
          specified = specified or 4
        }
        3 -> {
          value =
              input.decodeNullableSerializableElement(
                  descriptor,
                  3,
                  StringSerializer,
                  value,
              )
          specified = specified or 8
        }
        4 -> {
          labelL1 =
              input.decodeNullableSerializableElement(
                  descriptor,
                  4,
                  StringSerializer,
                  labelL1,
              )
          specified = specified or 16
        }
        5 -> {
          valueL1 =
              input.decodeNullableSerializableElement(
                  descriptor,
                  5,
                  StringSerializer,
                  valueL1,
              )
          specified = specified or 32
        }
        6 -> {
          // Passing the current value as the previous one means a second dynamic_section key is
          // decoded again and replaces the first.
          dynamicSection =
              input.decodeSerializableElement(
                  descriptor,
                  6,
                  DynamicSectionDto.serializer(),
                  dynamicSection,
              )
          specified = specified or 64
        }
        else -> throw UnknownFieldException(element)
      }
    }
    // endStructure is called once the loop has seen -1, before any property of the result is set.
    input.endStructure(descriptor)
    // FeaturesDto() supplies the starting object; every property is then overwritten, so that
    // constructor's own defaults do not reach the result.
    val result = FeaturesDto()
    // A clear bit assigns null explicitly rather than keeping whatever FeaturesDto() put there.
    // For example, a mask of 66 sets id, label, value, labelL1 and valueL1 to null.
    if ((specified and 1) == 0) result.id = null else result.id = id
    if ((specified and 2) == 0) result.slug = null else result.slug = slug
    if ((specified and 4) == 0) result.label = null else result.label = label
    if ((specified and 8) == 0) result.value = null else result.value = value
    if ((specified and 16) == 0) result.labelL1 = null else result.labelL1 = labelL1
    if ((specified and 32) == 0) result.valueL1 = null else result.valueL1 = valueL1
    // A missing dynamic section falls back to an empty one.
    if ((specified and 64) == 0) result.dynamicSection = DynamicSectionDto() else result.dynamicSection = dynamicSection!!
    return result
  }
}
