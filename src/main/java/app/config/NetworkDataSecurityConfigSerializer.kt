/*
 * Encodes and decodes the network data security config as a structure of three required elements:
 * an encryption flag and two encoded key strings. Decoding walks element indices in whatever order
 * the format yields them. It keeps each value in a local, sets one bit per element, then passes
 * the mask as seen1 along with the values to the config constructor. Encoding writes all three
 * elements every time, in index order.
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
 * Serializer for [NetworkDataSecurityConfig].
 */
@OptIn(InternalSerializationApi::class)
internal object NetworkDataSecurityConfigSerializer : GeneratedSerializer<NetworkDataSecurityConfig> {
    /**
     * None of the three elements is optional, so a format sees all of them as required keys. Their
     * order fixes indices 0 to 2.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.config.NetworkDataSecurityConfig", this, 3
    ).apply {
        addElement("isEncryptionEnabled", false)
        addElement("encryptionEncodedDebugKey", false)
        addElement("encryptionEncodedReleaseKey", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        String.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): NetworkDataSecurityConfig {
        var bitMask0 = 0
        val local0: Boolean
        val local1: String?
        val local2: String?
        val output = decoder.beginStructure(descriptor)
        var local3 = false
        // The strings start as null, so an absent key reaches the constructor as null with its
        // mask bit clear.
        var local4: String? = null
        var local5: String? = null
        var local13 = true
        while (local13) {
            val index = output.decodeElementIndex(descriptor)
            when (index) {
                -1 -> local13 = false
                0 -> {
                    local3 = output.decodeBooleanElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    local4 = output.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }

                2 -> {
                    local5 = output.decodeStringElement(descriptor, 2)
                    // Bits 1, 2 and 4 stand for the flag, the debug key and the release key. Input
                    // with all three gives 7, and input missing only the release key gives 3.
                    bitMask0 = bitMask0 or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        local0 = local3
        local1 = local4
        local2 = local5
        output.endStructure(descriptor)
        return NetworkDataSecurityConfig(
            seen1 = bitMask0,
            isEncryptionEnabled = local0,
            encryptionEncodedDebugKey = local1,
            encryptionEncodedReleaseKey = local2
        )
    }

    /**
     * There are no default checks here: every field is written, even when the flag is false.
     */
    override fun serialize(encoder: Encoder, value: NetworkDataSecurityConfig) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.isEncryptionEnabled)
        output.encodeStringElement(descriptor, 1, value.encryptionEncodedDebugKey)
        output.encodeStringElement(descriptor, 2, value.encryptionEncodedReleaseKey)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
