/*
 * Converts a GeoLocation to and from a structure of two doubles, latitude at index 0 and longitude
 * at index 1, both added to the descriptor as not optional. serialize writes both in index order.
 * deserialize accepts them in any order, tracks which arrived in a bit mask and passes that mask
 * with both values to the GeoLocation constructor. The type has no type parameters, so
 * typeParametersSerializers returns the shared empty array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.location2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object GeoLocationSerializer : GeneratedSerializer<GeoLocation> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moengage.core.model.GeoLocation", this, 2).apply {
    addElement("latitude", false)
    addElement("longitude", false)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return EMPTY_SERIALIZER_ARRAY
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf<KSerializer<*>>(DoubleSerializer, DoubleSerializer)
  }

  override fun serialize(encoder: Encoder, value: GeoLocation) {
    val descriptor = this.descriptor
    val output = encoder.beginStructure(descriptor)
    output.encodeDoubleElement(descriptor, 0, value.latitude)
    output.encodeDoubleElement(descriptor, 1, value.longitude)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): GeoLocation {
    val descriptor = this.descriptor
    val input = decoder.beginStructure(descriptor)
    // Bit 1 marks latitude and bit 2 longitude; if only longitude arrives, seen is 2 and latitude
    // is still 0.0 when the constructor runs.
    var seen = 0
    var latitude = 0.0
    var longitude = 0.0
    var reading = 1
    // Fields may arrive in any order; -1 from decodeElementIndex ends the loop.
    while (reading != 0) {
      val index = input.decodeElementIndex(descriptor)
      if (index != -1) {
        if (index != 0) {
          if (index != 1) {
            throw UnknownFieldException(index)
          }
          longitude = input.decodeDoubleElement(descriptor, 1)
          seen = seen or 2
        } else {
          latitude = input.decodeDoubleElement(descriptor, 0)
          seen = seen or 1
        }
      } else {
        reading = 0
      }
    }

    input.endStructure(descriptor)
    return GeoLocation(seen, latitude, longitude)
  }

  /**
   * Returns the same descriptor instance as the descriptor property.
   */
  fun e(): SerialDescriptor {
    return descriptor
  }
}
