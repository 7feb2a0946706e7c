// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for CoordinatesDTO in which element index 0 is lat and index 1 is lon; serialize,
 * deserialize, childSerializers and the descriptor must all keep that order.
 */
internal object CoordinatesDtoSerializer : GeneratedSerializer<CoordinatesDTO> {
    
    override val descriptor: SerialDescriptor

    init {
        // The descriptor receives this object so that it takes element descriptors from
        // childSerializers; the count 2 must match the addElement calls below.
        val serialDescriptor = PluginGeneratedSerialDescriptor("sync.data.dto.CoordinatesDTO", this, 2).also {
            // Optional elements let a decoded input leave out either key, in which case that field
            // stays null.
            it.addElement("lat", isOptional = true)
            it.addElement("lon", isOptional = true)
        }

        descriptor = serialDescriptor
    }

    /**
     * Nullable Double serializers, in element index order, give the descriptor each element's
     * type.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Double.serializer().nullable,
            Double.serializer().nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: CoordinatesDTO) {
        val lon = value.lon
        val lat = value.lat

        encoder.beginStructure(descriptor).apply {
            // A null coordinate is treated like an unset default and is written only when the
            // format asks for defaults, as Json does with encodeDefaults on, so
            // CoordinatesDTO(1.5, null) normally encodes just lat.
            if (shouldEncodeElementDefault(descriptor, 0) || lat != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    serializer = Double.serializer(),
                    value = lat,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 1) || lon != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    serializer = Double.serializer(),
                    value = lon,
                )
            }
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CoordinatesDTO {
        // Local variables for the fields
        var lat: Double? = null
        var lon: Double? = null

        decoder.beginStructure(descriptor).apply {
            var index: Int
            do {
                // decodeElementIndex reports keys in input order, not index order, and returns -1
                // once the structure is exhausted.
                index = decodeElementIndex(descriptor)
                
                when (index) {
                    -1 -> break
                    0 -> {
                        // A repeated key is decoded again and overwrites the value decoded
                        // earlier.
                        lat = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = Double.serializer(),
                            previousValue = lat,
                        )
                    }
                    1 -> {
                        lon = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = Double.serializer(),
                            previousValue = lon,
                        )
                    }
                    else -> throw UnknownFieldException(index)
                }
            } while (true)
        }.endStructure(descriptor)

        // Keys that never appeared leave their field null, so an empty object yields
        // CoordinatesDTO(null, null).
        return CoordinatesDTO(
            lat = lat,
            lon = lon,
        )
    }
}
