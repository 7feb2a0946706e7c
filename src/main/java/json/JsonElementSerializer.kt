/*
 * Serializes a JSON tree node by dispatching on whether it is a primitive, object or array, and
 * deserializes by letting the decoder, reached through asJsonDecoder, produce a whole JsonElement.
 * The sealed descriptor names the three subtypes.
 */
package json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitive
import app.listing6.NavGraphHelper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import descriptors.SerialKinds
import jsoncodec.asJsonDecoder
import jsoncodec.verifyJsonEncoder

internal object JsonElementSerializer : KSerializer<JsonElement> {
    /**
     * Each subtype descriptor is wrapped in LazySerialDescriptor, so it is resolved only when
     * first queried, not while this object initializes.
     */
    override val descriptor: SerialDescriptor =
        NavGraphHelper.buildSerialDescriptor("kotlinx.serialization.json.JsonElement", SerialKinds.SEALED) {
            element("JsonPrimitive", LazySerialDescriptor { JsonPrimitiveSerializer.descriptor })
            element("JsonObject", LazySerialDescriptor { JsonObjectSerializer.descriptor })
            element("JsonArray", LazySerialDescriptor { JsonArraySerializer.descriptor })
        }

    override fun serialize(encoder: Encoder, value: JsonElement) {
        encoder.verifyJsonEncoder()
        // Each subtype is sent to its own serializer; the descriptor is not consulted for the
        // choice.
        when (value) {
            is JsonPrimitive -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            is JsonObject -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is JsonArray -> encoder.encodeSerializableValue(JsonArraySerializer, value)
        }
    }

    /**
     * Decoding does not branch on the descriptor; the decoder builds the element itself, whatever
     * its kind.
     */
    override fun deserialize(decoder: Decoder): JsonElement =
        decoder.asJsonDecoder().decodeJsonElement()

}
