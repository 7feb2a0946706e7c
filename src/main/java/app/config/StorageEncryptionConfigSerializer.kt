/*
 * Handles serialization of the storage encryption config as a structure with one required boolean,
 * the encryption flag. Deserialize loops until the decoder signals the end and records in bit 1
 * whether the flag arrived. It hands that mask as seen0 to the config constructor. Serialize
 * writes the flag unconditionally.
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
 * Serializer for [StorageEncryptionConfig].
 */
@OptIn(InternalSerializationApi::class)
internal object StorageEncryptionConfigSerializer : GeneratedSerializer<StorageEncryptionConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.config.StorageEncryptionConfig", this, 1
    ).apply {
        // The element is not optional, so formats treat the flag as a required key.
        addElement("isEncryptionEnabled", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun deserialize(decoder: Decoder): StorageEncryptionConfig {
        val bitMask0: Int
        var local0: Boolean
        val output = decoder.beginStructure(descriptor)
        local0 = false
        var local2 = true
        var local3 = 0
        while (local2) {
            // A return of -1 ends the loop. Any index other than 0 throws UnknownFieldException,
            // because index 0 is the only element.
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
        // bitMask0 is 1 when the flag was decoded. For input with no flag it is 0, and the flag
        // stays false.
        bitMask0 = local3
        output.endStructure(descriptor)
        return StorageEncryptionConfig(
            seen0 = bitMask0,
            isEncryptionEnabled = local0
        )
    }

    override fun serialize(encoder: Encoder, value: StorageEncryptionConfig) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.isEncryptionEnabled)
        output.endStructure(descriptor)
    }

    /**
     * There are no type parameters, so the interface default is kept.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
