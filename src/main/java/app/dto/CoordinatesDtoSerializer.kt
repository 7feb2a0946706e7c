/*
 * Converts CoordinatesDto to and from a two-element structure of nullable doubles through
 * kotlinx.serialization, with lat at index 0 and lon at index 1. The descriptor, childSerializers,
 * serialize and deserialize all depend on that same index order, so changing it in one place means
 * changing it in all four.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object CoordinatesDtoSerializer : GeneratedSerializer<CoordinatesDto> {

    /**
     * Both elements are optional, so input that lacks either key still decodes and leaves that
     * coordinate null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("core.model.CoordinatesDto", this, 2).apply {
            addElement("lat", true)
            addElement("lon", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer().nullable,
        Double.serializer().nullable
    )

    /**
     * A null coordinate is omitted unless the format requests defaults. For lat = 12.5 and lon =
     * null with defaults off, only lat is written.
     */
    override fun serialize(encoder: Encoder, value: CoordinatesDto) {
        val composite = encoder.beginStructure(descriptor)

        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.lat != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.lat)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.lon != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, Double.serializer(), value.lon)
        }

        composite.endStructure(descriptor)
    }

    /**
     * Loops until decodeElementIndex returns -1; any index other than 0, 1 or -1 throws
     * UnknownFieldException. Input with neither key produces CoordinatesDto(null, null).
     */
    override fun deserialize(decoder: Decoder): CoordinatesDto {
        val composite = decoder.beginStructure(descriptor)

        var lat: Double? = null
        var lon: Double? = null

        var cont = true
        while (cont) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> lat = composite.decodeNullableSerializableElement(descriptor, 0, Double.serializer(), lat)
                1 -> lon = composite.decodeNullableSerializableElement(descriptor, 1, Double.serializer(), lon)
                -1 -> cont = false
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        return CoordinatesDto(lat, lon)
    }
}
