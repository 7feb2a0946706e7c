/*
 * Encodes and decodes InAppConfig's two optional elements, a string list and a boolean, taking the
 * list serializer from InAppConfig.childSerializers. serialize leaves out an element holding the
 * value treated as default unless the format asks for defaults. deserialize records each element
 * read in a bit mask and passes the mask, with null or false for unread elements, to InAppConfig's
 * mask constructor.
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

internal object InAppConfigSerializer : GeneratedSerializer<InAppConfig> {
    /**
     * true marks both elements optional, so input may omit either without UnknownFieldException or
     * a mask error arising here.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moengage.core.config.InAppConfig", InAppConfigSerializer, 2).apply {
        addElement("optOutActivities", true)
        addElement("isShowInAppInNewActivityEnabled", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    /**
     * Element 0 reuses the list serializer stored at index 0 of InAppConfig.childSerializers; the
     * !! requires that slot to be non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(InAppConfig.childSerializers[0]!!, BooleanSerializer)

    override fun serialize(encoder: Encoder, value: InAppConfig) {
        val optOutActivities = value.optOutActivities
        val isShowInAppInNewActivityEnabled = value.isShowInAppInNewActivityEnabled
        val structure = encoder.beginStructure(descriptor)
        val serializers = InAppConfig.childSerializers
        // Elements holding their default value are written only when the format encodes defaults
        if (structure.shouldEncodeElementDefault(descriptor, 0) || optOutActivities != emptyList<String>()) {
            // For example an empty optOutActivities list is skipped when the format does not
            // encode defaults, while a list of one name is always written.
            structure.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<String>>, optOutActivities)
        }
        if (structure.shouldEncodeElementDefault(descriptor, 1) || isShowInAppInNewActivityEnabled) {
            // false is the skipped value here, so a true flag is always written.
            structure.encodeBooleanElement(descriptor, 1, isShowInAppInNewActivityEnabled)
        }
        structure.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): InAppConfig {
        val beginStructure = decoder.beginStructure(descriptor)
        val serializers = InAppConfig.childSerializers
        var continueDecoding = true
        var optOutActivities: List<String>? = null
        var isShowInAppInNewActivityEnabled = false
        var seen = 0
        while (continueDecoding) {
            val index = beginStructure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> continueDecoding = false
                0 -> {
                    // The current value is passed as previousValue, which is null on the first
                    // read of this element.
                    optOutActivities = beginStructure.decodeSerializableElement(descriptor, index, serializers[0] as KSerializer<List<String>>, optOutActivities)
                    seen = seen or 1
                }
                1 -> {
                    isShowInAppInNewActivityEnabled = beginStructure.decodeBooleanElement(descriptor, index)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        beginStructure.endStructure(descriptor)
        // Unread elements reach the constructor as null and false with their bits clear; input
        // holding only the boolean gives seen 2.
        return InAppConfig(seen, optOutActivities, isShowInAppInNewActivityEnabled)
    }
}
