/*
 * Converts MyListingImage to and from kotlinx.serialization formats as five required elements: id,
 * uuid, order, main, and a nested size handled by MyListingImageSizeSerializer. serialize writes
 * every element unconditionally in index order. deserialize collects the values and sets a bit per
 * key in mask, then relies on the MyListingImage mask constructor to throw when any key was
 * absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MyListingImageSerializer : GeneratedSerializer<MyListingImage> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("core.model.MyListingImage", this, 5).apply {
        // false marks each element as required, so the descriptor reports none of them as
        // optional.
        addElement("id", false)
        addElement("uuid", false)
        addElement("order", false)
        addElement("main", false)
        addElement("size", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          Int.serializer(),
          String.serializer(),
          Int.serializer(),
          Int.serializer(),
          MyListingImageSizeSerializer)

  override fun serialize(encoder: Encoder, value: MyListingImage) {
    val output = encoder.beginStructure(descriptor)
    output.encodeIntElement(descriptor, 0, value.id)
    output.encodeStringElement(descriptor, 1, value.uuid)
    output.encodeIntElement(descriptor, 2, value.order)
    output.encodeIntElement(descriptor, 3, value.main)
    output.encodeSerializableElement(
        descriptor, 4, MyListingImageSizeSerializer, value.size)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): MyListingImage {
    val input = decoder.beginStructure(descriptor)
    var mask = 0
    // The zero defaults here and the nulls below are placeholders. They never reach a result,
    // because a missing key leaves its bit clear and the constructor throws.
    var imageId = 0
    var uuid: String? = null
    var order = 0
    var main = 0
    var size: MyListingImageSize? = null
    var keepReading = true
    while (keepReading) {
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        -1 -> keepReading = false
        0 -> {
          imageId = input.decodeIntElement(descriptor, 0)
          mask = mask or 0x1
        }
        1 -> {
          uuid = input.decodeStringElement(descriptor, 1)
          mask = mask or 0x2
        }
        2 -> {
          order = input.decodeIntElement(descriptor, 2)
          mask = mask or 0x4
        }
        3 -> {
          main = input.decodeIntElement(descriptor, 3)
          mask = mask or 0x8
        }
        4 -> {
          // size is passed as the previous value. On a repeated key, the variable keeps whatever
          // the later decode returns.
          size = input.decodeSerializableElement(descriptor, 4, MyListingImageSizeSerializer, size)
          mask = mask or 0x10
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // mask equals 0x1f only when all five keys were read at least once.
    return MyListingImage(mask, imageId, uuid, order, main, size)
  }
}
