/*
 * Converts MyListingBadge to and from a two-element structure whose title and slug strings are
 * both required. serialize always writes both. deserialize records each element it reads as a bit
 * in seen and, once the structure ends, rejects input that lacks either one before it builds the
 * badge.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MyListingBadgeSerializer : GeneratedSerializer<MyListingBadge> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("core.model.MyListingBadge", MyListingBadgeSerializer, 2).also {
        // false marks the element required, which matches the missing-field check in deserialize.
        it.addElement("title", false)
        it.addElement("slug", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
      String.serializer())

  override fun serialize(encoder: Encoder, `value`: MyListingBadge) {
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeStringElement(descriptor, 0, value.title)
    compositeOutput.encodeStringElement(descriptor, 1, value.slug)
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): MyListingBadge {
    var isMutable0 = true
    // Bit mask of the elements read: 1 for title, 2 for slug.
    var seen = 0
    val compositeInput = decoder.beginStructure(descriptor)
    var local0 : String? = null
    var local1 : String? = null
    while (isMutable0) {
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        -1 -> {
          isMutable0 = false
        }
        0 -> {
          local0 = compositeInput.decodeStringElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          local1 = compositeInput.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeInput.endStructure(descriptor)
    // both elements are required
    if (3 != (seen and 3)) {
      throwMissingFieldException(seen, 3, descriptor)
    }
    // Example: input with only title gives seen = 1, and 1 and 3 = 1, not 3, so the exception
    // above reports slug as missing. When both bits are set each local was assigned, so the !!
    // calls cannot throw.
    return MyListingBadge(local0!!, local1!!)
  }
}
