/*
 * Encodes a ListingSummary as four optional Int elements, active, draft, pending and removed, and
 * decodes them back. The descriptor gives them indexes 0 to 3, childSerializers lists a nullable
 * Int serializer for each index in that order, and serialize and deserialize refer to elements
 * only by index. On encoding, a null value is skipped unless the format writes defaults. On
 * decoding, the keys may come in any order and any that are absent stay null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ListingSummarySerializer : GeneratedSerializer<ListingSummary> {
    /**
     * The 4 passed to the constructor must equal the number of addElement calls below; each true
     * marks the element optional, so input without that key is accepted.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ListingSummary", this, 4)
            .apply {
                addElement("active", true)
                addElement("draft", true)
                addElement("pending", true)
                addElement("removed", true)
            }

    /**
     * One entry per descriptor index; every element is an Int that may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
        )
    }

    /**
     * Elements go out in index order. With a format that omits defaults, a summary where only
     * pending is 2 produces the single key pending.
     */
    override fun serialize(encoder: Encoder, value: ListingSummary) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.active != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = IntSerializer,
                value = value.active
            )
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.draft != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = IntSerializer,
                value = value.draft
            )
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.pending != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = IntSerializer,
                value = value.pending
            )
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.removed != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = IntSerializer,
                value = value.removed
            )
        output.endStructure(descriptor)
    }

    /**
     * Starts every property at null and loops over keys until DECODE_DONE, throwing
     * UnknownFieldException for any other index outside 0 to 3.
     */
    override fun deserialize(decoder: Decoder): ListingSummary {
        var input: CompositeDecoder?
        // bit mask of the elements present in the input
        var seen = 0
        // These nulls are what the result receives for keys the input omits.
        var active: Int? = null
        var draft: Int? = null
        var pending: Int? = null
        var removed: Int? = null
        var elementIndex: Int
        var reading = true
        input = decoder.beginStructure(descriptor)
        while (reading) {
            elementIndex = input.decodeElementIndex(descriptor)
            // Keys are matched by index, so {"removed":1,"active":5} takes the 3 branch first and
            // then the 0 branch.
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> {
                    reading = false
                }
                0 -> {
                    active = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = IntSerializer,
                        previousValue = active
                    )
                    seen = seen or 0x1
                }
                1 -> {
                    draft = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = IntSerializer,
                        previousValue = draft
                    )
                    seen = seen or 0x2
                }
                2 -> {
                    pending = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = IntSerializer,
                        previousValue = pending
                    )
                    seen = seen or 0x4
                }
                3 -> {
                    removed = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = IntSerializer,
                        previousValue = removed
                    )
                    // Bit 3 is 0x8; with all four keys present, seen ends at 0xF.
                    seen = seen or 0x8
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // The structure is closed after DECODE_DONE, and only then is the summary built from the
        // collected locals.
        input.endStructure(descriptor)
        return ListingSummary(
            active = active,
            draft = draft,
            pending = pending,
            removed = removed
        )
    }
}
