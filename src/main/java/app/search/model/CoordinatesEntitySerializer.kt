// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.search.model

import kotlinx.serialization.ExperimentalSerializationApi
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
 * Serializes CoordinatesEntity as a two-element structure. serialize may leave out a zero
 * coordinate, and deserialize records which coordinates it actually read in a bit mask that it
 * hands to CoordinatesEntity's mask-taking constructor.
 */
public object CoordinatesEntitySerializer : GeneratedSerializer<CoordinatesEntity> {
  /**
   * The order of addElement calls fixes the element indices: lat is 0 and lon is 1. The encode and
   * decode calls below pass these indices, so the order here must not change on its own.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.database.entity.CoordinatesEntity", this, 2).apply {
    // Both elements are optional, so input that lacks one or both still decodes and the coordinate
    // keeps its 0.0 starting value.
    addElement(name = "lat", isOptional = true)
    addElement(name = "lon", isOptional = true)
  }

  /**
   * Must list serializers in the same index order as the descriptor: index 0 is lat and index 1 is
   * lon.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Double.serializer(),
    Double.serializer(),
  )

  public override fun serialize(encoder: Encoder, `value`: CoordinatesEntity) {
        val composite = encoder.beginStructure(descriptor)
        // A coordinate equal to 0.0 is written only if the format asks for defaults. For example,
        // lat 0.0 and lon 31.2 without that setting write only lon.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.lat.compareTo(0.0) != 0) {
            composite.encodeDoubleElement(descriptor, 0, value.lat)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.lon.compareTo(0.0) != 0) {
            composite.encodeDoubleElement(descriptor, 1, value.lon)
        }
        // Closes the structure opened by beginStructure and must come after both conditional
        // writes.
        composite.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): CoordinatesEntity {
          // Bit 0x1 marks lat as read and 0x2 marks lon, so a mask of 3 means both came from the
          // input.
          var seen = 0
          // Stay 0.0 if the input lacks the element, which matches the value serialize leaves out.
          var lat = 0.0
          var lon = 0.0
          var canRead = true
          val composite = decoder.beginStructure(descriptor)
          while (canRead) {
              // Indices can arrive in any order. A repeated index overwrites the earlier value,
              // and an index outside 0 and 1 throws UnknownFieldException.
              when (val index = composite.decodeElementIndex(descriptor)) {
                  0 -> {
                      lat = composite.decodeDoubleElement(descriptor, 0)
                      seen = seen or 0x1
                  }
                  1 -> {
                      lon = composite.decodeDoubleElement(descriptor, 1)
                      seen = seen or 0x2
                  }
                  CompositeDecoder.DECODE_DONE -> canRead = false
                  else -> throw UnknownFieldException(index)
              }
          }
          // Called only after decodeElementIndex has returned DECODE_DONE.
          composite.endStructure(descriptor)
          // Passes the mask together with the values so the constructor can tell an absent
          // coordinate from one that was decoded as 0.0.
          return CoordinatesEntity(seen, lat, lon)
  }
}
