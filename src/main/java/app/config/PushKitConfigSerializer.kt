/*
 * Encodes PushKitConfig as one required boolean, isRegistrationEnabled, at index 0 and reads it
 * back. deserialize holds a placeholder until the element arrives and marks the read in bit 1 of a
 * seen mask. It passes the mask and the value to PushKitConfig's two-argument constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object PushKitConfigSerializer : GeneratedSerializer<PushKitConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.config.PushKitConfig",
        PushKitConfigSerializer, 1
    )
        .apply {
            // false marks the element as required; its index 0 is the one serialize and
            // deserialize use.
            addElement("isRegistrationEnabled", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BooleanSerializer)
    }

    override fun serialize(encoder: Encoder, value: PushKitConfig) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeBooleanElement(descriptor, 0, value.isRegistrationEnabled)
        structure.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PushKitConfig {
        val beginStructure = decoder.beginStructure(descriptor)
        var continueDecoding = true
        // false is only a placeholder; if the input has no element 0 it is passed on with bit 1 of
        // seen still clear.
        var isRegistrationEnabled = false
        var seen = 0
        while (continueDecoding) {
            val index = beginStructure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> continueDecoding = false
                0 -> {
                    isRegistrationEnabled = beginStructure.decodeBooleanElement(descriptor, 0)
                    seen = seen or 1
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // The structure is closed before PushKitConfig is built, so decoding has finished when the
        // constructor runs.
        beginStructure.endStructure(descriptor)
        return PushKitConfig(seen, isRegistrationEnabled)
    }
}
