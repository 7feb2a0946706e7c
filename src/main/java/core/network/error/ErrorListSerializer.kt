/*
 * Reads an errors field that the server may send as an array, a single string or null, and always
 * yields a list of strings; writing always produces an array.
 */
package core.network.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

object ErrorListSerializer : KSerializer<List<String>> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("Errors")

    override fun serialize(encoder: Encoder, value: List<String>) {
        ListSerializer(String.serializer()).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): List<String> {
        // Needs the JSON format: any other decoder fails this cast.
        val json = (decoder as JsonDecoder).decodeJsonElement()

        // For example, ["a","b"] gives [a, b], "bad" gives [bad], and null or an object gives an
        // empty list; an array element that is not a primitive makes jsonPrimitive throw.
        return when (json) {
            is JsonArray ->
                json.map { it.jsonPrimitive.content }

            JsonNull -> emptyList()

            is JsonPrimitive ->
                listOf(json.content)

            else -> emptyList()
        }
    }
}
