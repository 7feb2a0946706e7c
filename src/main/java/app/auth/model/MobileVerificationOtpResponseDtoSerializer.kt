/*
 * Converts MobileVerificationOtpResponseDto to and from a three-element structure of message, user
 * and success for a kotlinx.serialization format. The descriptor indices, the order of
 * childSerializers and the branches in deserialize must stay aligned. Writing is handed to the
 * DTO's `write$Self$data_release`, and reading fills locals and a mask of read elements before the
 * DTO is built.
 */
package app.auth.model

import auth.data.model.MobileVerificationOtpResponseDto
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
object MobileVerificationOtpResponseDtoSerializer : GeneratedSerializer<MobileVerificationOtpResponseDto> {
    /**
     * All three elements are added as not optional, so the descriptor reports each key as
     * required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("auth.data.model.MobileVerificationOtpResponseDto", this, 3).apply {
            addElement("message", false)
            addElement("user", false)
            addElement("success", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        OtpUserSerializer,
        Boolean.serializer()
    )

    override fun serialize(encoder: Encoder, value: MobileVerificationOtpResponseDto) {
        val serialDesc = descriptor
        // The encoder returned here must be closed with endStructure on the same descriptor once
        // the DTO has written its elements.
        val output = encoder.beginStructure(serialDesc)
        MobileVerificationOtpResponseDto.`write$Self$data_release`(value, output, serialDesc)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): MobileVerificationOtpResponseDto {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        // Bit mask of the elements that were read
        var bitMask0 = 0
        var message: String? = null
        var user: MobileVerificationUser? = null
        // success starts false, so a missing key leaves it false and bit 4 unset.
        var success = false
        var status = true
        while (status) {
            // -1 is the decoder's end-of-structure signal, and any index outside 0..2 throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(serialDesc)) {
                -1 -> status = false
                0 -> {
                    message = input.decodeStringElement(serialDesc, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    // The user decoded so far is passed as the previous value.
                    user = input.decodeSerializableElement(
                        serialDesc, 1, OtpUserSerializer, user
                    )
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    success = input.decodeBooleanElement(serialDesc, 2)
                    bitMask0 = bitMask0 or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // For example, input with message and success but no user gives mask 1 or 4 = 5 and a null
        // user. The mask is passed to the constructor together with the values.
        return MobileVerificationOtpResponseDto(bitMask0, message, user, success, null)
    }
}
