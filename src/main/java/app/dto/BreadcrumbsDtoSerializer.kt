/*
 * Converts BreadcrumbsDto to and from any kotlinx.serialization format by hand, under the serial
 * name core.model.BreadcrumbsDto. The descriptor fixes five optional elements. Their indices link
 * the child serializers, the encode branches and the decode cases, so all three must stay in the
 * same order. Encoding writes id, title, title_l1, level and external_id in that order and skips
 * nulls unless the format asks for defaults. Decoding collects values first and fills a
 * no-argument BreadcrumbsDto at the end. The file-level suppression lets the code reference
 * classes from kotlinx.serialization.internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object BreadcrumbsDtoSerializer : GeneratedSerializer<BreadcrumbsDto> {
  /**
   * Marking every element optional (true) lets input omit any key; the underscored names are the
   * wire keys for titleL1 and externalId.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.BreadcrumbsDto",
      this, 5).apply {
      addElement("id", true)
      addElement("title", true)
      addElement("title_l1", true)
      addElement("level", true)
      addElement("external_id", true)
  }

  override public fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer.nullable,
      StringSerializer.nullable, StringSerializer.nullable,
      IntSerializer.nullable, StringSerializer.nullable)

  override public fun serialize(encoder: Encoder, `value`: BreadcrumbsDto) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // Each field is written only when it is non-null or when shouldEncodeElementDefault says
    // defaults must be emitted, so with default Json settings a null field produces no key at all.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || `value`.id != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, IntSerializer, `value`.id)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || `value`.title != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer, `value`.title)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || `value`.titleL1 != null) {
        compositeOutput.encodeNullableSerializableElement(descriptor, 2, StringSerializer, `value`.titleL1)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || `value`.level != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 3, IntSerializer, `value`.level)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || `value`.externalId != null) {
        compositeOutput.encodeNullableSerializableElement(descriptor, 4, StringSerializer, `value`.externalId)
    }
    compositeOutput.endStructure(descriptor)
  }

  override public fun deserialize(decoder: Decoder): BreadcrumbsDto {
    // Each decoded index n sets bit 1 shl n in bitMask0, so input holding only id and level leaves
    // 0x1 or 0x8 = 0x9.
    var bitMask0: Int = 0
    val compositeInput = decoder.beginStructure(descriptor)

    var id: Int? = null;
    var title: String? = null;
    var titleL1: String? = null;
    var level: Int? = null;
    var externalId: String? = null;
    var end = false;
    while (!end) {
        // Loops until decodeElementIndex returns -1, meaning no elements remain; keys may arrive
        // in any order, and an index outside 0..4 ends decoding with UnknownFieldException.
        when(val index = compositeInput.decodeElementIndex(descriptor)) {
          -1  -> end = true
          0  -> {
            id = compositeInput.decodeNullableSerializableElement(descriptor, index, IntSerializer, id) as Int?
            bitMask0 = bitMask0.or(0x1);
          }
          1  -> {
            title = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, title) as String?
            bitMask0 = bitMask0.or(0x2);
          }
          2  -> {
            titleL1 = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, titleL1) as String?
            bitMask0 = bitMask0.or(0x4);
          }
          3  -> {
            level = compositeInput.decodeNullableSerializableElement(descriptor, index, IntSerializer, level) as Int?
            bitMask0 = bitMask0.or(0x8);
          }
          4  -> {
            externalId = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, externalId) as String?
            bitMask0 = bitMask0.or(0x10);
          }
          else  -> throw UnknownFieldException(index)
        }
    }
    compositeInput.endStructure(descriptor)
    return BreadcrumbsDto().apply {
    // A clear bit means the key was absent and the field is set to null; for {"id":3} only id
    // becomes 3, and an explicit null in the input also decodes to null.
    if ((bitMask0.and(0x1) == 0)) this.id = null else this.id = id
    if ((bitMask0.and(0x2) == 0)) this.title = null else this.title = title
    if ((bitMask0.and(0x4) == 0)) this.titleL1 = null else this.titleL1 = titleL1
    if ((bitMask0.and(0x8) == 0)) this.level = null else this.level = level
    if ((bitMask0.and(0x10) == 0)) this.externalId = null else this.externalId = externalId
    }
  }
}
