/*
 * Reads and writes the environment config as a structure with one required element, the
 * environment. The element's serializer comes from index 0 of the config's companion
 * childSerializers array. Decoding fills the environment and a presence mask, then hands both to
 * the config constructor as seen1. Encoding always writes the element, since it is not marked
 * optional.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import environment.MoEngageEnvironment
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object MoEngageEnvironmentConfigSerializer : GeneratedSerializer<MoEngageEnvironmentConfig> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.config.MoEngageEnvironmentConfig", this, 1
    ).apply {
        addElement("environment", false)
    }

    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(MoEngageEnvironmentConfig.childSerializers[0])

    @Suppress("UNCHECKED_CAST")
    public override fun deserialize(decoder: Decoder): MoEngageEnvironmentConfig {
        var bitMask0 = 0
        val local2: MoEngageEnvironment?
        val output = decoder.beginStructure(descriptor)
        val childSerializers =
            MoEngageEnvironmentConfig.childSerializers
        var local4: MoEngageEnvironment? = null
        var local5 = true
        while (local5) {
            val index = output.decodeElementIndex(descriptor)
            when (index) {
                -1 -> local5 = false
                0 -> {
                    // The element serializer is cast from the untyped array, so index 0 must hold
                    // a serializer for the environment type. The value decoded so far is passed in
                    // as the previous value.
                    local4 = output.decodeSerializableElement(
                        descriptor, 0, childSerializers[0] as KSerializer<MoEngageEnvironment>, local4
                    )
                    // With one field, the mask is either 1 or, if the input lacks the environment,
                    // 0 with a null environment.
                    bitMask0 = 1
                }

                else -> throw UnknownFieldException(index)
            }
        }
        local2 = local4
        output.endStructure(descriptor)
        return MoEngageEnvironmentConfig(
            seen1 = bitMask0, environment = local2
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun serialize(encoder: Encoder, value: MoEngageEnvironmentConfig) {
        val output = encoder.beginStructure(descriptor)
        // Writes the environment with the same companion serializer used for reading, so both
        // directions agree on its shape.
        output.encodeSerializableElement(
            descriptor,
            0,
            MoEngageEnvironmentConfig.childSerializers[0] as KSerializer<MoEngageEnvironment>,
            value.environment
        )
        output.endStructure(descriptor)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
