/*
 * Reads and writes a PasswordChangeRequest as three string elements: token, password and
 * password_confirmation, at indices 0 to 2. Decoding collects whichever of them appear and records
 * each one in a bitmask. It then hands the mask, the three possibly null strings and a trailing
 * null to the PasswordChangeRequest constructor. Encoding passes the open composite encoder and
 * this descriptor to a static write method on PasswordChangeRequest, between beginStructure and
 * endStructure.
 */
package app.auth.model

import auth.data.model.PasswordChangeRequest
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PasswordChangeRequestSerializer : GeneratedSerializer<PasswordChangeRequest> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("auth.data.model.PasswordChangeRequest", this, 3).apply {
            addElement("token", false)
            addElement("password", false)
            addElement("password_confirmation", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One String serializer instance is reused for all three elements, matching the three
        // string fields in the descriptor.
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): PasswordChangeRequest {
        val serialDescriptor = descriptor
        val composite = decoder.beginStructure(serialDescriptor)
        // Bit 1 marks token, 2 marks password and 4 marks password_confirmation. For example,
        // input with only token and password_confirmation ends with seen = 1 or 4 = 5, and
        // password stays null.
        var seen = 0
        var token: String? = null
        var password: String? = null
        var passwordConfirmation: String? = null
        var readMore = true
        while (readMore) {
            val index = composite.decodeElementIndex(serialDescriptor)
            if (index == -1) {
                readMore = false
            } else if (index == 0) {
                token = composite.decodeStringElement(serialDescriptor, 0)
                seen = seen or 1
            } else if (index == 1) {
                password = composite.decodeStringElement(serialDescriptor, 1)
                seen = seen or 2
            } else {
                if (index != 2) {
                    throw UnknownFieldException(index)
                }
                passwordConfirmation = composite.decodeStringElement(serialDescriptor, 2)
                seen = seen or 4
            }
        }
        composite.endStructure(serialDescriptor)
        return PasswordChangeRequest(seen, token, password, passwordConfirmation, null)
    }

    override fun serialize(encoder: Encoder, value: PasswordChangeRequest) {
        val serialDescriptor = descriptor
        val composite = encoder.beginStructure(serialDescriptor)
        PasswordChangeRequest.`write$Self$data_release`(value, composite, serialDescriptor)
        composite.endStructure(serialDescriptor)
    }
}
