@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.inapp.frequencycapping

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object FrequencyDataSerializer : KSerializer<CappingCounts> {
    /**
     * All six counters are optional, so an empty object decodes to all zeros.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.moengage.inapp.internal.model.frequencycapping.FrequencyData") {
        element<Int>("a_c", isOptional = true)
        element<Int>("s_s", isOptional = true)
        element<Int>("s_l", isOptional = true)
        element<Int>("c_e", isOptional = true)
        element<Int>("all_t", isOptional = true)
        element<Int>("any_t", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: CappingCounts) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        value.run {
            // The following member should be encoded if it is not default value or if it requires explicit serialization
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    0,
                ) || allCampaigns != 0
            ) {
                compositeEncoder.encodeIntElement(descriptor, 0, allCampaigns)
            }

            // The following member should be encoded if it is not default value or if it requires explicit serialization
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    1,
                ) || sessionStart != 0
            ) {
                compositeEncoder.encodeIntElement(descriptor, 1, sessionStart)
            }

            // The following member should be encoded if it is not default value or if it requires explicit serialization
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    2,
                ) || screenLoad != 0
            ) {
                compositeEncoder.encodeIntElement(descriptor, 2, screenLoad)
            }

            // The following member should be encoded if it is not default value or if it requires explicit serialization
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    3,
                ) || customEvent != 0
            ) {
                compositeEncoder.encodeIntElement(descriptor, 3, customEvent)
            }

            // The following member should be encoded if it is not default value or if it requires explicit serialization
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    4,
                ) || allTags != 0
            ) {
                compositeEncoder.encodeIntElement(descriptor, 4, allTags)
            }

            // The following member should be encoded if it is not default value or if it requires explicit serialization
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    5,
                ) || anyTags != 0
            ) {
                compositeEncoder.encodeIntElement(descriptor, 5, anyTags)
            }
        }

        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CappingCounts {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Each counter starts at 0 to match the omission rule in serialize; changing one default
        // breaks round trips.
        var allCampaigns: Int = 0
        var sessionStart: Int = 0
        var screenLoad: Int = 0
        var customEvent: Int = 0
        var allTags: Int = 0
        var anyTags: Int = 0
        var nextIndex = 0
        // No fields are required, so unlike FrequencyCappingSerializer there is no seen mask.
        loop@ while (true) {
            nextIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (nextIndex) {
                0 -> allCampaigns = compositeDecoder.decodeIntElement(descriptor, 0)
                1 -> sessionStart = compositeDecoder.decodeIntElement(descriptor, 1)
                2 -> screenLoad = compositeDecoder.decodeIntElement(descriptor, 2)
                3 -> customEvent = compositeDecoder.decodeIntElement(descriptor, 3)
                4 -> allTags = compositeDecoder.decodeIntElement(descriptor, 4)
                5 -> anyTags = compositeDecoder.decodeIntElement(descriptor, 5)
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(nextIndex)
            }
        }

        // Any subset of keys, including none, yields a complete CappingCounts.
        compositeDecoder.endStructure(descriptor)
        return CappingCounts(
            allCampaigns = allCampaigns,
            sessionStart = sessionStart,
            screenLoad = screenLoad,
            customEvent = customEvent,
            allTags = allTags,
            anyTags = anyTags,
        )
    }
}
