/*
 * Encodes and decodes SdkStatus as one required boolean element, isSdkEnabled, at index 0; it
 * always writes that element and refuses input that lacks it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model3

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

internal object SdkStatusSerializer : GeneratedSerializer<SdkStatus> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.SdkStatus", this, 1)
            .apply { addElement("isSdkEnabled", isOptional = false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer)

    override fun serialize(encoder: Encoder, value: SdkStatus) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.isSdkEnabled)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SdkStatus {
        val input = decoder.beginStructure(descriptor)
        var field = 0
        // false is only a placeholder; it never reaches SdkStatus, because a missing element
        // throws below.
        var isSdkEnabled = false
        var iDecodeElementIndex = -1
        var continueFlag = true
        while (continueFlag) {
            iDecodeElementIndex = input.decodeElementIndex(descriptor)
            if (iDecodeElementIndex != -1) {
                // Any index other than 0 is unknown and throws, since the descriptor has only one
                // element.
                if (iDecodeElementIndex != 0) {
                    throw UnknownFieldException(iDecodeElementIndex)
                }
                isSdkEnabled = input.decodeBooleanElement(descriptor, 0)
                // The field is set to 1 rather than or-ed, as bit 1 is the only bit; a repeated
                // element just overwrites the value.
                field = 1
            } else continueFlag = false
        }
        input.endStructure(descriptor)
        // isSdkEnabled is required
        if ((field and 1) != 1) {
            // For example, an empty structure leaves field at 0, so the missing-field exception is
            // thrown instead of the status defaulting to false.
            throwMissingFieldException(field, 1, descriptor)
        }
        return SdkStatus(isSdkEnabled)
    }
}
