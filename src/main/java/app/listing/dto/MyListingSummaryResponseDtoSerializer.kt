/*
 * Converts MyListingSummaryResponseDto to and from a structured format as three optional, nullable
 * elements: a ListingSummary, a list of StatusAndDisposition and a Boolean success flag. The
 * summary uses ListingSummary's own serializer. The list serializer is read from slot 1 of
 * MyListingSummaryResponseDto.childSerializers and unwrapped from its Lazy holder. Every method
 * follows the descriptor's index order. Decoding gathers the elements into locals and builds the
 * DTO only after the decoder signals the end of the structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.ExperimentalSerializationApi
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

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MyListingSummaryResponseDtoSerializer : GeneratedSerializer<MyListingSummaryResponseDto> {
    /**
     * The key "statuses_and_dispositions" is index 1 and pairs with statusesAndDispositions. All
     * three elements are optional, so any of them may be absent from the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "mylisting.data.dto.response.MyListingSummaryResponseDto", this, 3).apply {
        addElement(name = "summary", true)
        addElement(name = "statuses_and_dispositions", true)
        addElement(name = "success", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only slot 1 of the shared array is read, and the !! throws if that slot is null. The
        // returned types must keep the addElement order.
        val d = MyListingSummaryResponseDto.childSerializers
        return arrayOf(
            ListingSummary.serializer().nullable,
            (d[1]!!.value as KSerializer<List<StatusAndDisposition>>).nullable,
            Boolean.serializer().nullable,
            )
    }

    override fun serialize(encoder: Encoder, value: MyListingSummaryResponseDto) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val d = MyListingSummaryResponseDto.childSerializers
        // A null field is written only when the format asks for default values. With defaults off,
        // a response holding only success = true writes just that element.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.summary != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 0, ListingSummary.serializer(), value.summary)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.statusesAndDispositions != null) {
            // Unchecked cast: slot 1 must really serialize List<StatusAndDisposition>.
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 1, d[1]!!.value as KSerializer<List<StatusAndDisposition>>, value.statusesAndDispositions)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.success != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 2, Boolean.serializer(), value.success)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): MyListingSummaryResponseDto {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        val d = MyListingSummaryResponseDto.childSerializers
        var local0: ListingSummary? = null
        var local1: List<StatusAndDisposition>? = null
        var local2: Boolean? = null
        var index = 0
        do {
            // An index of -1 ends the loop, and indexes above 2 raise UnknownFieldException.
            // Elements may arrive in any order.
            index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> break
                0 -> local0 = input.decodeNullableSerializableElement(serialDesc, 0, ListingSummary.serializer(), local0)
                1 -> local1 = input.decodeNullableSerializableElement(serialDesc, 1, d[1]!!.value as KSerializer<List<StatusAndDisposition>>, local1)
                2 -> local2 = input.decodeNullableSerializableElement(serialDesc, 2, Boolean.serializer(), local2)
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        input.endStructure(serialDesc)
        // Missing keys stay null. For example, {"success": false} yields
        // MyListingSummaryResponseDto(null, null, false).
        return MyListingSummaryResponseDto(local0, local1, local2)
    }

}
