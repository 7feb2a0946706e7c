/*
 * Encodes FcmConfig as one required boolean, isRegistrationEnabled, at index 0 and decodes it
 * back. deserialize keeps a placeholder until the element is read and then sets bit 1 of a seen
 * mask. It passes the mask and the value to FcmConfig's two-argument constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object FcmConfigSerializer : GeneratedSerializer<FcmConfig> {

    override val descriptor = PluginGeneratedSerialDescriptor("com.moengage.core.config.FcmConfig", this, 1).apply {
        addElement("isRegistrationEnabled", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BooleanSerializer)
    }

    override fun serialize(encoder: Encoder, value: FcmConfig) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeBooleanElement(descriptor, 0, value.isRegistrationEnabled)
        structure.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FcmConfig {
        val beginStructure = decoder.beginStructure(descriptor)
        var continueDecoding = true
        // false is only a placeholder; if the input has no element 0 it reaches the constructor
        // unchanged, with bit 1 of seen still clear.
        var isRegistrationEnabled = false
        var seen = 0
        while (continueDecoding) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> continueDecoding = false
                0 -> {
                    isRegistrationEnabled = beginStructure.decodeBooleanElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        // The structure is closed before FcmConfig is built, so the decoder has finished reading
        // when the constructor runs.
        beginStructure.endStructure(descriptor)
        return FcmConfig(seen, isRegistrationEnabled)
    }
}
