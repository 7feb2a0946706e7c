/*
 * Hand-written kotlinx.serialization serializer for FrequencyCapping that maps its five fields to
 * descriptor indices 0 to 4. serialize always writes ignore_global_delay, count and delay. It
 * writes the two flags only when they are true or when the format asks for defaults. deserialize
 * reads elements in whatever order the input gives them and tracks each one in a bitmask. It fails
 * unless all three required fields appeared. The file-level suppression lets it call the
 * library-internal throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.inapp.frequencycapping

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializer(forClass = FrequencyCapping::class)
internal object FrequencyCappingSerializer : KSerializer<FrequencyCapping> {
    /**
     * The element order fixes the indices used by serialize and deserialize, so reordering these
     * lines changes what each index means. isOptional lets the two flags be absent when decoding.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.moengage.inapp.internal.model.frequencycapping.FrequencyCapping") {
            element<Boolean>("ignore_global_delay")
            element<Long>("count")
            element<Long>("delay")
            element<Boolean>("ignore_fc", isOptional = true)
            element<Boolean>("ignore_fc_count", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: FrequencyCapping) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        value.run {
            compositeEncoder.encodeBooleanElement(descriptor, 0, ignoreGlobalDelay)
            compositeEncoder.encodeLongElement(descriptor, 1, count)
            compositeEncoder.encodeLongElement(descriptor, 2, delay)
            // The following member should be encoded if it is not default value or if it requires explicit serialization
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    3,
                ) || ignoreFc != false
            ) {
                // Reached when ignoreFc is true or the format encodes defaults. Otherwise a false
                // value is left out and deserialize restores it as false.
                compositeEncoder.encodeBooleanElement(descriptor, 3, ignoreFc)
            }

            // The following member should be encoded if it is not default value or if it requires explicit serialization
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    4,
                ) || ignoreFcCount != false
            ) {
                compositeEncoder.encodeBooleanElement(descriptor, 4, ignoreFcCount)
            }
        }

        // Closes the structure only after every element has been written.
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Variables start at default values. The flags keep false when absent, while the required
     * fields must be overwritten or decoding fails below.
     */
    override fun deserialize(decoder: Decoder): FrequencyCapping {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var ignoreGlobalDelay: Boolean = false
        var count: Long = 0L
        var delay: Long = 0L
        var ignoreFc = false
        var ignoreFcCount = false
        // Sets one bit per index: 0x1, 0x2 and 0x4 for the required fields, and 0x8 and 0x10 for
        // the flags.
        var seenMask = 0
        var nextIndex = 0
        loop@ while (true) {
            // Returns the index of the next element found in the input, in input order, or
            // DECODE_DONE once the object ends.
            nextIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (nextIndex) {
                0 -> {
                    ignoreGlobalDelay =
                        compositeDecoder.decodeBooleanElement(descriptor, 0)
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    count =
                        compositeDecoder.decodeLongElement(descriptor, 1)
                    seenMask = seenMask or 0x2
                }
                2 -> {
                    delay =
                        compositeDecoder.decodeLongElement(descriptor, 2)
                    seenMask = seenMask or 0x4
                }
                3 -> {
                    ignoreFc =
                        compositeDecoder.decodeBooleanElement(descriptor, 3)
                    seenMask = seenMask or 0x8
                }
                4 -> {
                    ignoreFcCount =
                        compositeDecoder.decodeBooleanElement(descriptor, 4)
                    seenMask = seenMask or 0x10
                }
                // The end of the object leaves the loop, and any index outside 0 to 4 raises
                // UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(nextIndex)
            }
        }

        compositeDecoder.endStructure(descriptor)
        // ignore_global_delay, count and delay are required
        if ((seenMask and 0x7) != 0x7) {
            // Example: input holding only count and delay leaves seenMask at 0x6. Then 0x6 and 0x7
            // gives 0x6, which is not 0x7, so this throws and reports the absent
            // ignore_global_delay.
            throwMissingFieldException(seenMask, 0x7, descriptor)
        }
        return FrequencyCapping(
            ignoreGlobalDelay = ignoreGlobalDelay,
            count = count,
            delay = delay,
            ignoreFc = ignoreFc,
            ignoreFcCount = ignoreFcCount,
        )
    }
}
