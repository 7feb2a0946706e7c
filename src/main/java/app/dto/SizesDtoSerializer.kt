/*
 * Converts a SizesDto to and from a structure of five optional, nullable strings. serialize omits
 * null sizes unless the format requests defaults. deserialize collects elements in any order and
 * passes them straight to the SizesDto constructor. Its element order is full, large, medium,
 * thumbnail, small, which differs from MyListingImageSizeSerializer, so here index 2 is medium and
 * index 4 is small.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SizesDtoSerializer : GeneratedSerializer<SizesDto> {
  /**
   * The count 5 must equal the number of addElement calls, and each position is the index used in
   * the methods below.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.SizesDto", this, 5).also {
    it.addElement("full", isOptional = true)
    it.addElement("large", isOptional = true)
    it.addElement("medium", isOptional = true)
    it.addElement("thumbnail", isOptional = true)
    it.addElement("small", isOptional = true)
  }

  /**
   * Each entry is wrapped with nullable, so the descriptor of every child reports null as allowed.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
      )

  /**
   * A null size is left out of the output unless output.shouldEncodeElementDefault(descriptor, 0) is true, in which case it is
   * written as an explicit null.
   */
  override fun serialize(encoder: Encoder, value: SizesDto) {
    val descriptor = descriptor
    encoder.beginStructure(descriptor).also { output ->
      if (output.shouldEncodeElementDefault(descriptor, 0) || value.full != null)
          output.encodeNullableSerializableElement(
              descriptor,
              0,
              StringSerializer,
              value.full,
          )
      if (output.shouldEncodeElementDefault(descriptor, 1) || value.large != null)
          output.encodeNullableSerializableElement(
              descriptor,
              1,
              StringSerializer,
              value.large,
          )
      if (output.shouldEncodeElementDefault(descriptor, 2) || value.medium != null)
          output.encodeNullableSerializableElement(
              descriptor,
              2,
              StringSerializer,
              value.medium,
          )
      if (output.shouldEncodeElementDefault(descriptor, 3) || value.thumbnail != null)
          output.encodeNullableSerializableElement(
              descriptor,
              3,
              StringSerializer,
              value.thumbnail,
          )
      if (output.shouldEncodeElementDefault(descriptor, 4) || value.small != null)
          output.encodeNullableSerializableElement(
              descriptor,
              4,
              StringSerializer,
              value.small,
          )
    }.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): SizesDto {
    val descriptor = descriptor
    val input = decoder.beginStructure(descriptor)
    var isRunning = true
    var full: String? = null
    var large: String? = null
    var medium: String? = null
    var thumbnail: String? = null
    var small: String? = null
    // Bits: full 1, large 2, medium 4, thumbnail 8, small 16. Input with only full and small gives
    // 17.
    var specified = 0
    while (isRunning) {
      // Any index other than -1 and 0 to 4 raises UnknownFieldException.
      when (val element = input.decodeElementIndex(descriptor)) {
        -1 -> isRunning = false
        0 -> {
          // The current value goes in as the previous one; an explicit null in the input stores
          // null while still setting the bit.
          full =
              input.decodeNullableSerializableElement(
                  descriptor,
                  0,
                  StringSerializer,
                  full,
              )
          specified = specified or 1
        }
        1 -> {
          large =
              input.decodeNullableSerializableElement(
                  descriptor,
                  1,
                  StringSerializer,
                  large,
              )
          specified = specified or 2
        }
        2 -> {
          medium =
              input.decodeNullableSerializableElement(
                  descriptor,
                  2,
                  StringSerializer,
                  medium,
              )
          specified = specified or 4
        }
        3 -> {
          thumbnail =
              input.decodeNullableSerializableElement(
                  descriptor,
                  3,
                  StringSerializer,
                  thumbnail,
              )
          specified = specified or 8
        }
        4 -> {
          small =
              input.decodeNullableSerializableElement(
                  descriptor,
                  4,
                  StringSerializer,
                  small,
              )
          specified = specified or 16
        }
        else -> throw UnknownFieldException(element)
      }
    }
    input.endStructure(descriptor)
    // Every field defaults to null, so one whose bit is clear stays null.
    return SizesDto(full, large, medium, thumbnail, small)
  }
}
