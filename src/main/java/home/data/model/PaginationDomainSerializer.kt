/*
 * Converts PaginationDomain to and from kotlinx.serialization formats as a structure of five
 * nullable Int elements. The descriptor fixes each element's index and name, and serialize and
 * deserialize use the same indices. Decoding reads elements in whatever order the decoder reports
 * them and records which ones arrived in a bit mask. It then hands that mask, together with the
 * values, to a PaginationDomain constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package home.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PaginationDomainSerializer : GeneratedSerializer<PaginationDomain> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("home.data.model.PaginationDomain", this, 5).apply {
            // Passing false marks each element as not optional in the descriptor, but deserialize
            // does not itself reject a missing element: an absent slot stays null and its mask bit
            // stays clear.
            addElement("currentPage", false)
            addElement("nextPage", false)
            addElement("prevPage", false)
            addElement("totalPages", false)
            addElement("totalCount", false)
        }

    /**
     * Lists one serializer per element in descriptor order, and each of them allows null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
    )

    override fun serialize(encoder: Encoder, value: PaginationDomain) {
        var output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.currentPage)
        output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.nextPage)
        output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.prevPage)
        output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.totalPages)
        output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.totalCount)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PaginationDomain {
        var input = decoder.beginStructure(descriptor)
        var flag: Boolean = true
        var index: Int = 0
        // Bit i is set when element i is decoded; for example, receiving only currentPage and
        // totalCount gives 1 or 16 = 17.
        var bitMask0: Int = 0
        var slot0: Int?= null
        var slot1: Int?= null
        var slot2: Int?= null
        var slot3: Int?= null
        var slot4: Int?= null
        while(flag) {
            index = input.decodeElementIndex(descriptor)
            when(index) {
                -1 -> flag = false
                0 -> {
                    // The slot's previous value is passed in case the decoder reports the same
                    // element more than once.
                    slot0 = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), slot0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    slot1 = input.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), slot1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    slot2 = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), slot2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    slot3 = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), slot3)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    slot4 = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), slot4)
                    bitMask0 = bitMask0 or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The mask is passed first, followed by the five values in descriptor order.
        return PaginationDomain(bitMask0, slot0, slot1, slot2, slot3, slot4)
    }
}
