/*
 * Writes and reads ProjectConfig as a structure with one required string element, projectId, at
 * index 0. serialize always writes it. deserialize loops over element indices, marks a read in bit
 * 1 of a seen mask, and passes mask and value to ProjectConfig's mask constructor, which throws
 * when the bit is clear.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object ProjectConfigSerializer : GeneratedSerializer<ProjectConfig> {
    /**
     * The one element declared here fixes index 0 for the other members; false makes it required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moengage.core.config.ProjectConfig", this, 1).apply {
        addElement("projectId", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun serialize(encoder: Encoder, value: ProjectConfig) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, value.projectId)
        structure.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ProjectConfig {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var continueDecoding = true
        var seen = 0
        var projectId: String? = null
        while (continueDecoding) {
            // -1 means no elements remain; any index besides 0 is undeclared and throws
            // UnknownFieldException.
            when (val index = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> continueDecoding = false
                0 -> {
                    projectId = beginStructure.decodeStringElement(descriptor, index)
                    // Without this bit the mask constructor would report projectId as missing even
                    // though it was read.
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the object is built, so any missing-field error comes
        // after the input has been fully read.
        beginStructure.endStructure(descriptor)
        return ProjectConfig(seen, projectId)
    }
}
