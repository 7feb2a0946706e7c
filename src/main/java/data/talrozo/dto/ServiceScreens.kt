package data.talrozo.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/**
 * The "reason" object of a permitted disposition. The app reads none of its keys, so it keeps the
 * object as sent, and the cached mapping file writes it back unchanged.
 */
@Serializable(with = ServiceScreensSerializer::class)
data class ServiceScreens(val content: JsonObject)

object ServiceScreensSerializer : KSerializer<ServiceScreens> {
    override val descriptor: SerialDescriptor =
        SerialDescriptor("data.talrozo.dto.ServiceScreens", JsonObject.serializer().descriptor)

    override fun serialize(encoder: Encoder, value: ServiceScreens) =
        encoder.encodeSerializableValue(JsonObject.serializer(), value.content)

    override fun deserialize(decoder: Decoder): ServiceScreens =
        ServiceScreens(decoder.decodeSerializableValue(JsonObject.serializer()))
}
