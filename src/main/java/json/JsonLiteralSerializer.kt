/*
 * Writes a JsonLiteral through an encoder by choosing a primitive from its text, and reads one
 * only when the JSON decoder yields a literal element. Quoted literals and those carrying an
 * inline descriptor are written as strings; other text is tried as a long, an unsigned long, a
 * double and a boolean in that order, and falls back to a string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package json

import app.listing6.NavGraphHelper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import internals.decodingErrorMessage
import internals.minify
import jsoncodec.asJsonDecoder
import jsoncodec.verifyJsonEncoder

public object JsonLiteralSerializer : KSerializer<JsonLiteral> {
    override val descriptor: SerialDescriptor =
        NavGraphHelper.primitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral")

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        val s = value.content
        encoder.verifyJsonEncoder()

        when {
            value.isString -> return encoder.encodeString(s)
            // The inline descriptor makes the encoder treat the text as an inline value, still
            // written as a string.
            value.inlineDescriptor != null -> return encoder.encodeInline(value.inlineDescriptor).encodeString(s)
        }
        // Unquoted content is written as the narrowest matching primitive
        s.toLongOrNull()?.let { return encoder.encodeLong(it) }
        // 18446744073709551615 fails toLongOrNull but parses as ULong; its bits go out as a Long
        // through the ULong inline descriptor.
        s.toULongOrNull()?.let { return encoder.encodeInline(ULongSerializer.descriptor).encodeLong(it.toLong()) }
        // Text such as 1.5 or 1e3 fails both integer parses and lands here.
        s.toDoubleOrNull()?.let { return encoder.encodeDouble(it) }
        // Only exactly true or false match, since the strict parse is case-sensitive.
        s.toBooleanStrictOrNull()?.let { return encoder.encodeBoolean(it) }
        // Text matching none of the parses is still written, as a string.
        encoder.encodeString(s)
    }

    override fun deserialize(decoder: Decoder): JsonLiteral {
        val jsonDecoder = decoder.asJsonDecoder()
        val element = jsonDecoder.decodeJsonElement()
        if (element !is JsonLiteral) {
            val message = "Unexpected JSON element, expected JsonLiteral, had ${element::class}"
            // The element's text is added to the message only when the Json configuration asks for
            // input in errors; otherwise input is null.
            val input = if (jsonDecoder.json.configuration.includeInputInErrors) {
                element.toString().minify(-1).toString()
            } else {
                null
            }
            throw JsonDecodingException(decodingErrorMessage(-1, message, null, null, input), message)
        }
        return element
    }


}
