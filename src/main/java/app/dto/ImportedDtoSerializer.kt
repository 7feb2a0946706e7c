/*
 * Converts an ImportedDto to and from a four-element structure made of a nullable int id and three
 * nullable strings. serialize leaves out null elements unless the format asks for defaults.
 * deserialize reads elements in input order, records them in a bit mask, and then fills a freshly
 * created ImportedDto one property at a time. Because every element is optional and null is the
 * default, an all-null ImportedDto encodes as an empty structure when defaults are not written.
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

object ImportedDtoSerializer : GeneratedSerializer<ImportedDto> {
  /**
   * The serial name value_l1 differs from the property valueL1; index 3 in every method refers to
   * it.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("core.model.ImportedDto", this, 4).also {
        it.addElement("id", isOptional = true)
        it.addElement("slug", isOptional = true)
        it.addElement("value", isOptional = true)
        it.addElement("value_l1", isOptional = true)
      }

  /**
   * The order here must match the descriptor: index 0 is the int id and indices 1 to 3 are
   * strings, all nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          IntSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
      )

  /**
   * A null field is skipped unless output.shouldEncodeElementDefault(descriptor, 0) is true, in which case every field is
   * written, nulls included.
   */
  override fun serialize(encoder: Encoder, value: ImportedDto) {
    val descriptor = descriptor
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
      if (output.shouldEncodeElementDefault(descriptor, 2) || value.value != null)
          output.encodeNullableSerializableElement(
              descriptor,
              2,
              StringSerializer,
              value.value,
          )
      if (output.shouldEncodeElementDefault(descriptor, 3) || value.valueL1 != null)
          output.encodeNullableSerializableElement(
              descriptor,
              3,
              StringSerializer,
              value.valueL1,
          )
    }.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): ImportedDto {
    val descriptor = descriptor
    val input = decoder.beginStructure(descriptor)
    var isRunning = true
    var id: Int? = null
    var slug: String? = null
    var value: String? = null
    var valueL1: String? = null
    // Bits: id 1, slug 2, value 4, valueL1 8. Input with only value and value_l1 gives 12.
    var specified = 0

    while (isRunning) {
      // A repeated key sets the same bit again, which changes nothing, and the later decoded value
      // replaces the earlier one.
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
          value =
              input.decodeNullableSerializableElement(
                  descriptor,
                  2,
                  StringSerializer,
                  value,
              )
          specified = specified or 4
        }
        3 -> {
          valueL1 =
              input.decodeNullableSerializableElement(
                  descriptor,
                  3,
                  StringSerializer,
                  valueL1,
              )
          specified = specified or 8
        }
        else -> throw UnknownFieldException(element)
      }
    }
    // endStructure is reached only after decodeElementIndex returns -1.
    input.endStructure(descriptor)
    // ImportedDto() is created first and each property is then assigned, so the result never
    // depends on that constructor's own defaults.
    val result = ImportedDto()
    // With mask 12, id and slug are set to null, and value and valueL1 are copied from what was
    // decoded.
    if ((specified and 1) == 0) result.id = null else result.id = id
    if ((specified and 2) == 0) result.slug = null else result.slug = slug
    if ((specified and 4) == 0) result.value = null else result.value = value
    if ((specified and 8) == 0) result.valueL1 = null else result.valueL1 = valueL1
    return result
  }
}
