/*
 * Converts an ImageSizesDto to and from a structure of five optional nullable strings keyed full,
 * large, medium, thumbnail and small. The descriptor assigns indices 0 to 4 in that order, and
 * serialize and deserialize both rely on them. A null size is omitted on output unless the format
 * encodes defaults, and a size missing from the input becomes null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.listing.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object ImageSizesDtoSerializer : GeneratedSerializer<ImageSizesDto> {
  /**
   * The count 5 must match the five addElement calls. Each element is optional, so an input object
   * may carry any subset of the sizes.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ImageSizesDto", ImageSizesDtoSerializer, 5).apply {
      addElement("full", true)
      addElement("large", true)
      addElement("medium", true)
      addElement("thumbnail", true)
      addElement("small", true)
    }

  /**
   * There is one nullable string serializer per size, in descriptor order.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
      )

  public override fun serialize(encoder: Encoder, `value`: ImageSizesDto) {
    val output = encoder.beginStructure(descriptor)
    // With defaults off, a value with only thumbnail set writes just the thumbnail key at index 3
    // and skips the other four.
    if(output.shouldEncodeElementDefault(descriptor, 0) || value.full != null) output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.full)
    if(output.shouldEncodeElementDefault(descriptor, 1) || value.large != null) output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.large)
    if(output.shouldEncodeElementDefault(descriptor, 2) || value.medium != null) output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.medium)
    if(output.shouldEncodeElementDefault(descriptor, 3) || value.thumbnail != null) output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.thumbnail)
    if(output.shouldEncodeElementDefault(descriptor, 4) || value.small != null) output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.small)
    // Closes the structure opened by beginStructure, after all five checks have run.
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): ImageSizesDto {
    // bit n of flags marks element n as read
    var flags = 0

    var full: String? = null
    var large: String? = null
    var medium: String? = null
    var thumbnail: String? = null
    var small: String? = null
    // Every local starts null and is only replaced when its key is decoded.
    val input = decoder.beginStructure(descriptor)
    // Runs until decodeElementIndex returns -1, handling the elements in whatever order the input
    // supplies them.
    loop@while(true) {
      val it = input.decodeElementIndex(descriptor)
      // Indices 0 to 4 map to the five sizes, and any other index is rejected with
      // UnknownFieldException.
      when(it) {
        -1 -> break@loop
        0 -> {
          // The read reassigns full, so a repeated key keeps the last value.
          full = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, full)
          flags = flags or (1 shl 0)
        }
        1 -> {
          large = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, large)
          flags = flags or (1 shl 1)
        }
        2 -> {
          medium = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, medium)
          flags = flags or (1 shl 2)
        }
        3 -> {
          thumbnail = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, thumbnail)
          flags = flags or (1 shl 3)
        }
        4 -> {
          small = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, small)
          flags = flags or (1 shl 4)
        }
        else -> throw UnknownFieldException(it)
      }
    }
    // Sizes missing from the input reach the constructor as null, so an empty object yields an
    // ImageSizesDto with all five null.
    input.endStructure(descriptor)
    return ImageSizesDto(
          full,
          large,
          medium,
          thumbnail,
          small
        )
  }
}
