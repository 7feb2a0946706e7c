/*
 * Maps a network authorization config to a structure of two booleans: a required JWT flag at index
 * 0 and an optional all-users flag at index 1. Deserialization collects both values plus one bit
 * per field found, and passes the bits to the config constructor as seen1. Serialization always
 * writes the JWT flag. It writes the all-users flag only when that flag is true or the format
 * encodes defaults.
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
 * Serializer for [NetworkAuthorizationConfig].
 */
@OptIn(InternalSerializationApi::class)
internal object NetworkAuthorizationConfigSerializer : GeneratedSerializer<NetworkAuthorizationConfig> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.config.NetworkAuthorizationConfig", this, 2
    ).apply {
        addElement("isJwtEnabled", false)
        // This element is marked optional, so input without this key still decodes. False is the
        // value the encoder treats as the default.
        addElement("shouldEnableForAllUsers", true)
    }

    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), Boolean.serializer())

    public override fun deserialize(decoder: Decoder): NetworkAuthorizationConfig {
        var bitMask0 = 0
        val local0: Boolean
        val local1: Boolean
        val output = decoder.beginStructure(descriptor)
        var local3 = false
        var local4 = false
        var local5 = true
        while (local5) {
            val index = output.decodeElementIndex(descriptor)
            when (index) {
                -1 -> local5 = false
                0 -> {
                    local3 = output.decodeBooleanElement(descriptor, 0)
                    // Bits 1 and 2 record which of the two keys appeared. A missing key leaves its
                    // local at false and its bit clear.
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    local4 = output.decodeBooleanElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        local0 = local3
        local1 = local4
        output.endStructure(descriptor)
        return NetworkAuthorizationConfig(
            seen1 = bitMask0, isJwtEnabled = local0, shouldEnableForAllUsers = local1
        )
    }

    public override fun serialize(encoder: Encoder, value: NetworkAuthorizationConfig) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.isJwtEnabled)
        // Example: with isJwtEnabled true, shouldEnableForAllUsers false and a format that skips
        // defaults, only isJwtEnabled is written, and that output decodes back with mask 1.
        if (output.shouldEncodeElementDefault(
                descriptor, 1
            ) || value.shouldEnableForAllUsers
        ) output.encodeBooleanElement(
            descriptor, 1, value.shouldEnableForAllUsers
        )
        output.endStructure(descriptor)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
