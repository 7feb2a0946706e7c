/*
 * Converts a MyListingImageSize to and from a structure of five required strings: full, large,
 * small, medium and thumbnail. serialize writes all five every time. deserialize accepts them in
 * any order but fails after the loop if any one is absent. Indices 0 to 4 mean the same field in
 * the descriptor, childSerializers, serialize and deserialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MyListingImageSizeSerializer : GeneratedSerializer<MyListingImageSize> {
  /**
   * None of the elements is optional, and childSerializers lists plain StringSerializer with no
   * nullable wrapper.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.MyListingImageSize", this, 5).also {
    it.addElement("full", isOptional = false)
    it.addElement("large", isOptional = false)
    it.addElement("small", isOptional = false)
    it.addElement("medium", isOptional = false)
    it.addElement("thumbnail", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          StringSerializer,
          StringSerializer,
          StringSerializer,
          StringSerializer,
          StringSerializer,
      )

  override fun serialize(encoder: Encoder, value: MyListingImageSize) {
    val descriptor = descriptor
    encoder.beginStructure(descriptor).also { output ->
      output.encodeStringElement(descriptor, 0, value.full)
      output.encodeStringElement(descriptor, 1, value.large)
      output.encodeStringElement(descriptor, 2, value.small)
      output.encodeStringElement(descriptor, 3, value.medium)
      output.encodeStringElement(descriptor, 4, value.thumbnail)
    }.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): MyListingImageSize {
    val descriptor = descriptor
    val input = decoder.beginStructure(descriptor)
    var isRunning = true
    var full: String? = null
    var large: String? = null
    var small: String? = null
    var medium: String? = null
    var thumbnail: String? = null
    // Bits: full 1, large 2, small 4, medium 8, thumbnail 16. All five present gives 31.
    var specified = 0
    while (isRunning) {
      when (val element = input.decodeElementIndex(descriptor)) {
        -1 -> isRunning = false
        0 -> {
          full = input.decodeStringElement(descriptor, 0)
          specified = specified or 1
        }
        1 -> {
          large = input.decodeStringElement(descriptor, 1)
          specified = specified or 2
        }
        2 -> {
          small = input.decodeStringElement(descriptor, 2)
          specified = specified or 4
        }
        3 -> {
          medium = input.decodeStringElement(descriptor, 3)
          specified = specified or 8
        }
        4 -> {
          thumbnail = input.decodeStringElement(descriptor, 4)
          specified = specified or 16
        }
        else -> throw UnknownFieldException(element)
      }
    }
    input.endStructure(descriptor)
    // The mask tells which of the five required fields were absent.
    if (31 != (specified and 31)) throwMissingFieldException(specified, 31, descriptor)
    // This line is reached only when all five bits are set, so each variable was assigned a
    // non-null string by decodeStringElement and each !! finds a value.
    return MyListingImageSize(full!!, large!!, small!!, medium!!, thumbnail!!)
  }
}
