/*
 * Converts BlogCategoriesDomain to and from a structure of three optional elements, "id", "title"
 * and "slug", each of which may be null. Serialize skips any element that is null unless the
 * encoder asks for defaults. Deserialize collects the elements present in the input into locals
 * and a bit mask and then calls the BlogCategoriesDomain mask constructor, which turns every
 * unread element into null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package home.data.model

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

@OptIn(InternalSerializationApi::class)
public object BlogCategoriesDomainSerializer : GeneratedSerializer<BlogCategoriesDomain> {
  /**
   * All three elements are marked optional with true, so no combination of missing keys is an
   * error here.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("home.data.model.BlogCategoriesDomain", BlogCategoriesDomainSerializer, 3).apply {
    addElement("id", true)
    addElement("title", true)
    addElement("slug", true)
  }

  /**
   * The slot order must match the descriptor indexes and the bits 0x1, 0x2 and 0x4 used in
   * deserialize.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable)

  public override fun serialize(encoder: Encoder, `value`: BlogCategoriesDomain) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // A null id is left out of the output unless the format encodes defaults, and then it is
    // written as an explicit null.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.slug != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.slug)
    }
    compositeOutput.endStructure(descriptor)
  }

  /**
   * Because no element is required, even an empty structure decodes, with a mask of 0 and every
   * property null.
   */
  public override fun deserialize(decoder: Decoder): BlogCategoriesDomain {
    var bitMask0 = 0
    var local0: Int? = null
    var local1: String? = null
    var local2: String? = null
    val compositeInput = decoder.beginStructure(descriptor)
    var input = true
    while (input) {
      // Keys arrive in input order, and any index other than 0 to 2 throws UnknownFieldException.
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> input = false
        0 -> {
          local0 = compositeInput.decodeNullableSerializableElement(descriptor, 0, Int.serializer(),
              local0) as Int?
          bitMask0 = bitMask0 or 0x1
        }
        1 -> {
          local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1, String.serializer(),
              local1) as String?
          bitMask0 = bitMask0 or 0x2
        }
        2 -> {
          local2 = compositeInput.decodeNullableSerializableElement(descriptor, 2, String.serializer(),
              local2) as String?
          bitMask0 = bitMask0 or 0x4
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeInput.endStructure(descriptor)
    // Example: {"title":"News"} gives a mask of 0x2, so title is kept and id and slug become null.
    return BlogCategoriesDomain(bitMask0, local0, local1, local2)
  }
}
