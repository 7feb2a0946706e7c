/*
 * Writes and reads DomainConfig as a structure with one required string element at index 0.
 * serialize always emits that element. deserialize walks the element indices the decoder reports,
 * records each read in a bit mask, and hands the mask and value to DomainConfig's mask
 * constructor, which rejects input lacking the element.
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

internal object DomainConfigSerializer : GeneratedSerializer<DomainConfig> {
    /**
     * The single element declared here fixes index 0 as used by serialize, deserialize and
     * childSerializers; false marks it as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moengage.core.config.DomainConfig", this, 1).apply {
            addElement("customBaseDomain", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer
    )

    override fun serialize(encoder: Encoder, value: DomainConfig) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, value.customBaseDomain)
        structure.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DomainConfig {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var continueDecoding = true
        var seen = 0
        var customBaseDomain: String? = null
        while (continueDecoding) {
            // -1 is the decoder's signal that no elements remain; any index other than 0 is an
            // element this descriptor does not declare, so it is rejected.
            when (val index = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> continueDecoding = false
                0 -> {
                    customBaseDomain = beginStructure.decodeStringElement(descriptor, index)
                    // Setting bit 1 is what lets the mask constructor accept the value; without it
                    // a decoded domain would still be reported missing.
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed after the loop and before the object is built, so a
        // missing-field error comes only after the whole input was consumed.
        beginStructure.endStructure(descriptor)
        return DomainConfig(seen, customBaseDomain)
    }
}
