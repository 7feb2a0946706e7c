/*
 * Reads and writes a PasswordChangeResponse with four elements: a required success flag and
 * optional data, message and errors. The serializer for errors comes from entry 3 of the lazily
 * held array PasswordChangeResponse.$childSerializers. Both childSerializers and deserialize read
 * that same entry, so they agree on it. Decoding records each element seen in a bitmask and passes
 * it, the four values and a trailing null to the constructor. Encoding delegates to a static write
 * method on PasswordChangeResponse.
 */
package app.auth.model

import auth.data.model.PasswordChangeResponse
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

@OptIn(InternalSerializationApi::class)
object PasswordChangeResponseSerializer : GeneratedSerializer<PasswordChangeResponse> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("auth.data.model.PasswordChangeResponse", this, 4).apply {
            addElement("success", false)
            // Flagged optional in the descriptor, as are message and errors; when any of the three
            // is absent, its local below stays null.
            addElement("data", true)
            addElement("message", true)
            addElement("errors", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = PasswordChangeResponse.`$childSerializers`
        return arrayOf<KSerializer<*>>(
            Boolean.serializer(),
            UserDataSerializer.nullable,
            String.serializer(),
            lazySerializers[3].value,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PasswordChangeResponse {
        val serialDescriptor = descriptor
        val composite = decoder.beginStructure(serialDescriptor)
        val lazySerializers = PasswordChangeResponse.`$childSerializers`
        var seen = 0
        var success = false
        var data: UserData? = null
        var message: String? = null
        var errors: List<*>? = null
        var readMore = true
        while (readMore) {
            val index = composite.decodeElementIndex(serialDescriptor)
            if (index == -1) {
                readMore = false
            } else if (index == 0) {
                success = composite.decodeBooleanElement(serialDescriptor, 0)
                seen = seen or 1
            } else if (index == 1) {
                // Decodes through the nullable path, so an explicit null for data is accepted; the
                // previous value is passed along for a repeated key.
                data = composite.decodeNullableSerializableElement(serialDescriptor, 1, UserDataSerializer, data)
                seen = seen or 2
            } else if (index == 2) {
                message = composite.decodeStringElement(serialDescriptor, 2)
                seen = seen or 4
            } else {
                if (index != 3) {
                    throw UnknownFieldException(index)
                }
                // The entry from the lazy array is cast to a serializer of a nullable List so that
                // it fits decodeSerializableElement. The cast is unchecked, which is what the
                // suppression on deserialize covers.
                errors = composite.decodeSerializableElement(
                    serialDescriptor,
                    3,
                    lazySerializers[3].value as KSerializer<List<*>?>,
                    errors,
                )
                seen = seen or 8
            }
        }
        composite.endStructure(serialDescriptor)
        return PasswordChangeResponse(seen, success, data, message, errors, null)
    }

    override fun serialize(encoder: Encoder, value: PasswordChangeResponse) {
        val serialDescriptor = descriptor
        val composite = encoder.beginStructure(serialDescriptor)
        PasswordChangeResponse.`write$Self$data_release`(value, composite, serialDescriptor)
        composite.endStructure(serialDescriptor)
    }
}
