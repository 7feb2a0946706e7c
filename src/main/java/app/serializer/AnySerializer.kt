/*
 * Turns any supported value into a kotlinx JsonElement tree and back, working only through
 * JsonEncoder and JsonDecoder, so any format other than Json throws. Encoding walks the value
 * recursively in toElement, and decoding walks the parsed element in fromElement, so nested lists
 * and maps convert at every depth.
 */
package app.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * Serializes an attribute value of any supported type (text, number, boolean, arrays, lists, maps,
 * org.json objects) as a JSON element; decoding gives back text, Long, Double, Boolean, List or Map.
 */
class AnySerializer : KSerializer<Any> {

    /**
     * The descriptor is borrowed from JsonElement, because the value is written as an arbitrary
     * JSON element.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Any) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("AnySerializer works with the Json format only")
        jsonEncoder.encodeJsonElement(toElement(value))
    }

    override fun deserialize(decoder: Decoder): Any {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("AnySerializer works with the Json format only")
        // Only a top-level JSON null is rejected; nulls inside arrays or objects stay null in the
        // returned List or Map.
        return fromElement(jsonDecoder.decodeJsonElement())
            ?: throw SerializationException("Attribute value is null")
    }

    private fun toElement(value: Any?): JsonElement = when (value) {
        // Branch order matters: a JsonElement passes through unchanged, Map keys become text
        // through toString, and any other type, such as a Char, falls to its toString as a JSON
        // string.
        null, JSONObject.NULL -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is JSONObject -> JsonObject(value.keys().asSequence().associateWith { toElement(value.opt(it)) })
        is JSONArray -> JsonArray((0 until value.length()).map { toElement(value.opt(it)) })
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toElement(it.value) })
        is Iterable<*> -> JsonArray(value.map { toElement(it) })
        is Array<*> -> JsonArray(value.map { toElement(it) })
        is IntArray -> JsonArray(value.map { JsonPrimitive(it) })
        is LongArray -> JsonArray(value.map { JsonPrimitive(it) })
        is ShortArray -> JsonArray(value.map { JsonPrimitive(it) })
        is FloatArray -> JsonArray(value.map { JsonPrimitive(it) })
        is DoubleArray -> JsonArray(value.map { JsonPrimitive(it) })
        else -> JsonPrimitive(value.toString())
    }

    private fun fromElement(element: JsonElement): Any? = when (element) {
        JsonNull -> null
        is JsonPrimitive -> when {
            // Quoted values stay text, so "7" gives the String 7, while an unquoted 7 gives Long
            // 7, 4.5 gives Double 4.5, and true gives Boolean true.
            element.isString -> element.content
            element.booleanOrNull != null -> element.booleanOrNull
            // A number too large for Long, such as 1e30, falls through to Double.
            element.longOrNull != null -> element.longOrNull
            else -> element.doubleOrNull ?: element.content
        }
        is JsonArray -> element.map { fromElement(it) }
        is JsonObject -> element.mapValues { fromElement(it.value) }
    }
}
