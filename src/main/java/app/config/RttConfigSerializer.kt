/*
 * Serializes the Rtt config as a structure holding one required boolean, the background sync flag.
 * Decoding reads that flag when its index appears and tracks its presence in a one-bit mask. It
 * then builds the config through a constructor whose mask parameter is named seen0. Encoding
 * always writes the flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [RttConfig].
 */
@OptIn(InternalSerializationApi::class)
internal object RttConfigSerializer : GeneratedSerializer<RttConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.config.RttConfig", this, 1
    ).apply {
        // This is a required element at index 0, the only index the decoder accepts.
        addElement("isBackgroundSyncEnabled", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun deserialize(decoder: Decoder): RttConfig {
        val bitMask0: Int
        var local0: Boolean
        val output = decoder.beginStructure(descriptor)
        local0 = false
        var local2 = true
        // Holds the presence mask during the loop. It is 1 if the flag was read, and 0 if the
        // input had no such key, in which case the flag stays false.
        var local3 = 0
        while (local2) {
            val index = output.decodeElementIndex(descriptor)
            when (index) {
                -1 -> local2 = false
                0 -> {
                    local0 = output.decodeBooleanElement(descriptor, 0)
                    local3 = local3 or 1
                }

                else -> throw UnknownFieldException(index)
            }
        }
        bitMask0 = local3
        output.endStructure(descriptor)
        return RttConfig(
            seen0 = bitMask0,
            isBackgroundSyncEnabled = local0
        )
    }

    override fun serialize(encoder: Encoder, value: RttConfig) {
        val output = encoder.beginStructure(descriptor)
        // The flag is written even when false, because the element is not optional.
        output.encodeBooleanElement(descriptor, 0, value.isBackgroundSyncEnabled)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
