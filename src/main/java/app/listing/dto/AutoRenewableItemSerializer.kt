/*
 * Converts an AutoRenewableItem to and from a structure with an Int id and a String renewing_on
 * element. The descriptor, childSerializers and the indexed branches in serialize and deserialize
 * share one order, with id at 0 and renewing_on at 1, so a change to one must be mirrored in the
 * others. Both elements are optional: a null property is omitted on encoding unless the format
 * writes defaults, and a missing key decodes to null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.InternalSerializationApi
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
import kotlinx.serialization.internal.StringSerializer

/**
 * The opt-in permits implementing GeneratedSerializer, which the library marks as internal
 * serialization API.
 */
@OptIn(InternalSerializationApi::class)
internal object AutoRenewableItemSerializer : GeneratedSerializer<AutoRenewableItem> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("mylisting.data.dto.response.AutoRenewableItem", this, 2)
            .apply {
                addElement("id", true)
                addElement("renewing_on", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: AutoRenewableItem) {
        val output = encoder.beginStructure(descriptor)
        // An id of 0 is non-null and is therefore always written; only null depends on the
        // format's default setting.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = IntSerializer,
                value = value.id
            )
        // renewingOn is written as the plain string it holds; no date handling happens in this
        // serializer.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.renewingOn != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = StringSerializer,
                value = value.renewingOn
            )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AutoRenewableItem {
        var input: CompositeDecoder?
        var id: Int? = null
        var elementIndex: Int
        // bit mask of the elements present in the input
        var seen = 0
        var renewingOn: String? = null
        var reading = true
        input = decoder.beginStructure(descriptor)
        // Each key is decoded when it arrives. A key that occurs twice is decoded twice, and for
        // these Int and String serializers the later value replaces the earlier one.
        while (reading) {
            elementIndex = input.decodeElementIndex(descriptor)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> {
                    reading = false
                }
                0 -> {
                    id = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = IntSerializer,
                        previousValue = id
                    )
                    // Bit 0 marks the id key as present even if its value was an explicit null.
                    seen = seen or 0x1
                }
                1 -> {
                    renewingOn = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = StringSerializer,
                        previousValue = renewingOn
                    )
                    // For example, if both keys are present, seen becomes 0x3.
                    seen = seen or 0x2
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        return AutoRenewableItem(
            id = id,
            renewingOn = renewingOn
        )
    }
}
