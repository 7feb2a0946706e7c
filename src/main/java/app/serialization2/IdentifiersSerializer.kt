/*
 * Converts Identifiers to and from a String-to-String map by delegating every step to one
 * MapSerializer, so no wrapper surrounds the entries.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes [Identifiers] as a flat JSON object of identifier name to value, and reads it back. */
object IdentifiersSerializer : KSerializer<Identifiers> {
    private val mapSerializer = MapSerializer(String.serializer(), String.serializer())

    /**
     * The map's descriptor is reused, so formats treat Identifiers as a map, and an empty map
     * decodes to an Identifiers with no entries.
     */
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Identifiers) {
        encoder.encodeSerializableValue(mapSerializer, value.values)
    }

    override fun deserialize(decoder: Decoder): Identifiers =
        Identifiers(decoder.decodeSerializableValue(mapSerializer))
}
