/*
 * Converts a log config to and from any kotlinx.serialization format as a structure of two
 * optional elements: an integer level and a release-build flag. Decoding loops over element
 * indices until the decoder reports the end. It records each field it sees as a bit in a mask and
 * passes that mask as seen1 to the config constructor. Encoding drops each value that equals its
 * default unless the format asks for defaults.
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

@OptIn(InternalSerializationApi::class)
object LogConfigSerializer : GeneratedSerializer<LogConfig> {
    /**
     * Both elements are registered as optional, so a format may omit either one. The order they
     * are added in fixes the indices 0 and 1 that both deserialize and serialize rely on.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.config.LogConfig", this, 2
    ).apply {
        addElement("level", true)
        addElement("isEnabledForReleaseBuild", true)
    }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Boolean.serializer())

    public override fun deserialize(decoder: Decoder): LogConfig {
        var bitMask0 = 0
        val local0: Int
        val local1: Boolean
        val output = decoder.beginStructure(descriptor)
        var local2 = 0
        var local3 = false
        var local4 = true
        while (local4) {
            val index = output.decodeElementIndex(descriptor)
            when (index) {
                -1 -> local4 = false
                0 -> {
                    local2 = output.decodeIntElement(descriptor, 0)
                    // Bit 1 marks the level and bit 2 marks the flag. For input that holds only
                    // the level, the mask ends as 1, and the flag local stays false.
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    local3 = output.decodeBooleanElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        local0 = local2
        local1 = local3
        output.endStructure(descriptor)
        return LogConfig(
            seen1 = bitMask0,
            level = local0,
            isEnabledForReleaseBuild = local1
        )
    }

    public override fun serialize(encoder: Encoder, value: LogConfig) {
        val output = encoder.beginStructure(descriptor)
        // A level of 3 counts as the default. With level 3, a false flag and a format that does
        // not encode defaults, the structure is written with no elements.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.level != 3) output.encodeIntElement(
            descriptor, 0, value.level
        )
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.isEnabledForReleaseBuild) output.encodeBooleanElement(
            descriptor, 1, value.isEnabledForReleaseBuild
        )
        output.endStructure(descriptor)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
