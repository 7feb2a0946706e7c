/*
 * Encodes and decodes Coordinates by hand as a two-element structure under the serial name
 * domain.location.model.Coordinates, with lat at index 0 and lon at index 1. The descriptor,
 * childSerializers and both methods must keep those indexes in the same order. When serializing,
 * either value is skipped if it equals 0.0, unless the format asks for defaults. When
 * deserializing, both values start at 0.0, so a skipped value decodes back to 0.0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package location

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CoordinatesSerializer : GeneratedSerializer<Coordinates> {
    /**
     * The 2 is the element count, and addElement's true marks each element optional, so it may be
     * absent from input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("domain.location.model.Coordinates", this, 2).apply {
            addElement("lat", true)
            addElement("lon", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Double.serializer(), Double.serializer())
    }

    override fun serialize(encoder: Encoder, value: Coordinates) {
        val lon = value.lon
        val lat = value.lat
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Defaults (0.0) are written only when the format asks for them
        if ((output.shouldEncodeElementDefault(descriptor, 0) || !(lat.compareTo(0.0) == 0))) {
            output.encodeDoubleElement(descriptor, 0, lat);
        }

        if ((output.shouldEncodeElementDefault(descriptor, 1) || !(lon.compareTo(0.0) == 0))) {
            output.encodeDoubleElement(descriptor, 1, lon);
        }

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Coordinates {
        var temp_lat: Double = 0.0
        var temp_lon: Double = 0.0
        val descriptor: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var decode: Boolean = true

        while (decode) {
            // The loop accepts elements in any order and stops on -1, which means the structure
            // has no more elements.
            val index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    decode = false
                }
                0 -> {
                    temp_lat = input.decodeDoubleElement(descriptor, 0)
                }
                1 -> {
                    temp_lon = input.decodeDoubleElement(descriptor, 1)
                }
                else -> {
                    // Any index other than 0 or 1 aborts decoding with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }

        input.endStructure(descriptor)
        return Coordinates(temp_lat, temp_lon)
    }
}
