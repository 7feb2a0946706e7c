/*
 * Reads and writes MobileVerificationUser as a structure with one required long element, id.
 * MobileVerificationOtpResponseDtoSerializer uses it for its user element. serialize writes the id
 * directly, and deserialize loops over the decoder's element indices until -1, then builds the
 * user from the id and a one-bit mask.
 */
package app.auth.model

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
object OtpUserSerializer : GeneratedSerializer<MobileVerificationUser> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("auth.data.model.OtpUser", this, 1).apply {
            addElement("id", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer())

    override fun serialize(encoder: Encoder, value: MobileVerificationUser) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // The id is written unconditionally because the element is required.
        output.encodeLongElement(serialDesc, 0, value.id)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): MobileVerificationUser {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        // If the input has no id key, id stays 0 and the mask stays 0.
        var id = 0L
        var bitMask0 = 0
        var status = true
        while (status) {
            when (val index = input.decodeElementIndex(serialDesc)) {
                -1 -> status = false
                // 1 shl 0 equals 1, which marks id as read.
                0 -> { id = input.decodeLongElement(serialDesc, 0); bitMask0 = bitMask0 or (1 shl 0) }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        return MobileVerificationUser(bitMask0, id)
    }
}
