/*
 * Encodes UserRegistrationConfig as one required boolean, isRegistrationEnabled, at index 0 and
 * decodes it back. deserialize keeps a placeholder until the element is read and marks the read in
 * bit 1 of a seen mask. It hands the mask and the value to UserRegistrationConfig's two-argument
 * constructor.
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

internal object UserRegistrationConfigSerializer : GeneratedSerializer<UserRegistrationConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moengage.core.config.UserRegistrationConfig", UserRegistrationConfigSerializer, 1).apply {
            // false makes the single element required; index 0 here is the index serialize and
            // deserialize use.
            addElement("isRegistrationEnabled", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer)

    override fun serialize(encoder: Encoder, value: UserRegistrationConfig) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, value.isRegistrationEnabled)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UserRegistrationConfig {
        val beginStructure = decoder.beginStructure(descriptor)
        var continueDecoding = true
        // false is only a placeholder; input without element 0 passes it on with bit 1 of seen
        // still clear.
        var isRegistrationEnabled = false
        var seen = 0
        while (continueDecoding) {
            val index = beginStructure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> continueDecoding = false
                0 -> {
                    isRegistrationEnabled = beginStructure.decodeBooleanElement(descriptor, index)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the object is built, so decoding has finished when the
        // constructor runs.
        beginStructure.endStructure(descriptor)
        return UserRegistrationConfig(seen, isRegistrationEnabled)
    }
}
