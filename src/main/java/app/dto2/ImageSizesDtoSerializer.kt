/*
 * Reads and writes ImageSizesDto as a five-element structure of nullable strings named full,
 * large, medium, thumbnail and small. The descriptor gives each name an index from 0 to 4.
 * serialize, deserialize and childSerializers all rely on that order, so adding or reordering an
 * element means changing all four places together. On output a null size is omitted unless the
 * encoder asks for defaults. On input absent sizes stay null, and an index outside 0 to 4 raises
 * UnknownFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ImageSizesDtoSerializer : GeneratedSerializer<ImageSizesDto> {
  // Every element is optional and nullable
  private val serialDesc: SerialDescriptor = buildClassSerialDescriptor("telvoza.data.dto.response.ImageSizesDto") {
    element("full", String.serializer().nullable.descriptor, isOptional = true)
    element("large", String.serializer().nullable.descriptor, isOptional = true)
    element("medium", String.serializer().nullable.descriptor, isOptional = true)
    element("thumbnail", String.serializer().nullable.descriptor, isOptional = true)
    element("small", String.serializer().nullable.descriptor, isOptional = true)
  }

  override val descriptor: SerialDescriptor
    get() = serialDesc

  override fun childSerializers(): Array<KSerializer<*>> {
    // One String serializer instance is reused for all five slots, each wrapped as nullable to
    // match the descriptor.
    val stringSerializer = String.serializer()
    return arrayOf<KSerializer<*>>(
      stringSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable
    )
  }

  override fun serialize(encoder: Encoder, value: ImageSizesDto) {
    val desc = serialDesc
    val output = encoder.beginStructure(desc)
    // Example with Json's default settings: full "a" and the rest null yields {"full":"a"};
    // turning on encodeDefaults adds the four other keys with null.
    if (output.shouldEncodeElementDefault(desc, 0) || value.full != null) {
      output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.full)
    }
    if (output.shouldEncodeElementDefault(desc, 1) || value.large != null) {
      output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.large)
    }
    if (output.shouldEncodeElementDefault(desc, 2) || value.medium != null) {
      output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.medium)
    }
    if (output.shouldEncodeElementDefault(desc, 3) || value.thumbnail != null) {
      output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.thumbnail)
    }
    if (output.shouldEncodeElementDefault(desc, 4) || value.small != null) {
      output.encodeNullableSerializableElement(desc, 4, String.serializer(), value.small)
    }
    output.endStructure(desc)
  }

  override fun deserialize(decoder: Decoder): ImageSizesDto {
    val desc = serialDesc
    val input = decoder.beginStructure(desc)
    var full: String? = null
    var large: String? = null
    var medium: String? = null
    var thumbnail: String? = null
    var small: String? = null
    var shouldContinue = true
    // decodeElementIndex hands back element indices in input order, not descriptor order, until it
    // returns -1; each branch stores into its own local, so keys may arrive in any order.
    while (shouldContinue) {
      when (val index = input.decodeElementIndex(desc)) {
        -1 -> shouldContinue = false

        // Passing the current value lets a repeated key be decoded again, and the later value
        // replaces the earlier one.
        0 -> full = input.decodeNullableSerializableElement(desc, 0, String.serializer(), full)

        1 -> large = input.decodeNullableSerializableElement(desc, 1, String.serializer(), large)

        2 -> medium = input.decodeNullableSerializableElement(desc, 2, String.serializer(), medium)

        3 -> thumbnail = input.decodeNullableSerializableElement(desc, 3, String.serializer(), thumbnail)

        4 -> small = input.decodeNullableSerializableElement(desc, 4, String.serializer(), small)

        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(desc)
    // Example: {"small":"s","full":"f"} ends with full f, small s and the other three null.
    return ImageSizesDto(full, large, medium, thumbnail, small)
  }
}
