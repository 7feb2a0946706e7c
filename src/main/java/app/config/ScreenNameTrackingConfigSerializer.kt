/*
 * Turns the screen name tracking config into a structure of a required boolean and a required set
 * of package strings, and back. The set uses the serializer at index 1 of the config's companion
 * childSerializers. Index 0 of that array is null, so the boolean uses Boolean.serializer()
 * directly. Decoding records one bit per element and passes the mask first to the config's
 * secondary constructor, which throws a missing field error unless both bits are set.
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
 * Serializer for [ScreenNameTrackingConfig].
 */
@OptIn(InternalSerializationApi::class)
internal object ScreenNameTrackingConfigSerializer : GeneratedSerializer<ScreenNameTrackingConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.config.ScreenNameTrackingConfig", this, 2
    ).apply {
        addElement("isPackageFilteringEnabled", false)
        addElement("whitelistedPackages", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The !! holds because index 1 of the companion array is a set-of-strings serializer; only
        // index 0 is null.
        val packagesSerializer = ScreenNameTrackingConfig.childSerializers[1]!!
        return arrayOf(Boolean.serializer(), packagesSerializer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ScreenNameTrackingConfig {
        val output = decoder.beginStructure(descriptor)
        val childSerializers = ScreenNameTrackingConfig.childSerializers
        var local1: Set<String>? = null
        var local2 = true
        var bitMask0 = 0
        var local0 = false
        while (local2) {
            val index = output.decodeElementIndex(descriptor)
            when (index) {
                -1 -> local2 = false
                0 -> {
                    local0 = output.decodeBooleanElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    local1 = output.decodeSerializableElement(
                        descriptor, 1, childSerializers[1] as KSerializer<Set<String>>, local1
                    )
                    // Example: input with only isPackageFilteringEnabled ends with mask 1 and a
                    // null set. The constructor compares 1 with 3 and throws before it reaches the
                    // !! on the set.
                    bitMask0 = bitMask0 or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        output.endStructure(descriptor)
        return ScreenNameTrackingConfig(bitMask0, local0, local1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ScreenNameTrackingConfig) {
        val output = encoder.beginStructure(descriptor)
        val childSerializers = ScreenNameTrackingConfig.childSerializers
        output.encodeBooleanElement(descriptor, 0, value.isPackageFilteringEnabled)
        // Reuses the companion set serializer, so written data matches what deserialize expects.
        output.encodeSerializableElement(
            descriptor, 1, childSerializers[1] as KSerializer<Set<String>>, value.whitelistedPackages
        )
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
