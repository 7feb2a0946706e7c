/*
 * Bridges org.json objects into kotlinx.serialization, converting through their JSON text in both
 * directions, so JSON output carries a nested object and every other format a string that decodes
 * back the same way.
 */
package app.campaign

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import org.json.JSONObject

/**
 * Writes event attributes as a JSON object inside JSON output, and as JSON text in any other
 * format.
 */
object CampaignPayloadSerializer : KSerializer<CampaignPayload> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("org.json.JSONObject", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CampaignPayload) {
        if (encoder is JsonEncoder) {
            // Reparsing the text nests the object itself rather than a quoted string.
            encoder.encodeJsonElement(Json.parseToJsonElement(value.toString()))
        } else {
            encoder.encodeString(value.toString())
        }
    }

    override fun deserialize(decoder: Decoder): CampaignPayload =
        if (decoder is JsonDecoder) {
            // JSONObject's constructor throws JSONException when the element is not an object,
            // such as an array or a number.
            JSONObject(decoder.decodeJsonElement().toString())
        } else {
            JSONObject(decoder.decodeString())
        }
}
