// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.search.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Writes all five HierarchyEntity fields and reads them back in any order, then leaves the
 * completeness check to the entity's mask-taking constructor.
 */
public object HierarchyEntitySerializer : GeneratedSerializer<HierarchyEntity> {
  /**
   * The five elements take indices 0 to 4 in this order. The encode calls, the decode branches and
   * the mask bits all depend on that order.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.database.entity.HierarchyEntity", this, 5).apply {
    // Marked as not optional, unlike the coordinate elements, so a missing field makes decoding
    // fail instead of falling back to a default.
    addElement(name = "id", isOptional = false)
    addElement(name = "level", isOptional = false)
    addElement(name = "title", isOptional = false)
    addElement(name = "titleL1", isOptional = false)
    addElement(name = "slug", isOptional = false)
  }

  /**
   * Serializers are listed in descriptor order: two Ints, then three Strings.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(),
    Int.serializer(),
    String.serializer(),
    String.serializer(),
    String.serializer(),
  )

  /**
   * Every field is written on each call, because the fields are required and have no default value
   * to leave out.
   */
  public override fun serialize(encoder: Encoder, `value`: HierarchyEntity) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.id)
        composite.encodeIntElement(descriptor, 1, value.level)
        composite.encodeStringElement(descriptor, 2, value.title)
        composite.encodeStringElement(descriptor, 3, value.titleL1)
        composite.encodeStringElement(descriptor, 4, value.slug)
        composite.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): HierarchyEntity {
          // Each field sets one bit: id 0x1, level 0x2, title 0x4, titleL1 0x8 and slug 0x10, so a
          // complete read gives 31.
          var seen = 0
          // These 0 values are only placeholders. A missing id or level is caught by the mask
          // check, not by these values.
          var id = 0
          var level = 0
          // Stay null until decoded. The constructor's mask check throws before its !! assertions
          // can meet a null.
          var title: String? = null
          var titleL1: String? = null
          var slug: String? = null
          var canRead = true
          val composite = decoder.beginStructure(descriptor)
          while (canRead) {
              // A duplicated index overwrites the earlier value and sets the same bit again, so
              // the last occurrence wins.
              when (val index = composite.decodeElementIndex(descriptor)) {
                  0 -> {
                      id = composite.decodeIntElement(descriptor, 0)
                      seen = seen or 0x1
                  }
                  1 -> {
                      level = composite.decodeIntElement(descriptor, 1)
                      seen = seen or 0x2
                  }
                  2 -> {
                      title = composite.decodeStringElement(descriptor, 2)
                      seen = seen or 0x4
                  }
                  3 -> {
                      titleL1 = composite.decodeStringElement(descriptor, 3)
                      seen = seen or 0x8
                  }
                  4 -> {
                      slug = composite.decodeStringElement(descriptor, 4)
                      seen = seen or 0x10
                  }
                  // Ends the loop. Fields not seen by now are caught only by the constructor.
                  CompositeDecoder.DECODE_DONE -> canRead = false
                  else -> throw UnknownFieldException(index)
              }
          }
          // Must follow the loop and come before the entity is built.
          composite.endStructure(descriptor)
          // If slug is absent, seen is 15 rather than 31, and the constructor throws a
          // missing-field exception instead of returning an entity.
          return HierarchyEntity(seen, id, level, title, titleL1, slug)
  }
}
