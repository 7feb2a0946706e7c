/*
 * Turns AgenciesResponse to and from a two-element structure: "agencies" comes first, then
 * "pagination", and the descriptor fixes those names and that order. Decoding records each element
 * it sees as a bit in a mask. It rejects the input unless both bits are set, so either key may
 * hold null but neither may be left out. Encoding always writes both elements, nulls included. The
 * list serializer for index 0 comes from the lazy entry in AgenciesResponse.childSerializers. The
 * pagination serializer is fetched directly because that companion slot is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AgenciesResponseSerializer : GeneratedSerializer<AgenciesResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("service.consumer.model.AgenciesResponse", this, 2).apply {
            addElement("agencies", isOptional = false)
            addElement("pagination", isOptional = false)
        }

    /**
     * Index order here must match the addElement order in the descriptor. Both entries are wrapped
     * as nullable to match the nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            AgenciesResponse.childSerializers[0]!!.value.nullable,
            PaginationResponse.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): AgenciesResponse {
        var bitMask0 = 0
        val localDesc = descriptor
        var local0: List<AgencyResponse>? = null
        var local1: PaginationResponse? = null
        val inputClassDesc = decoder.beginStructure(localDesc)
        loop@ while (true) {
            when (val index = inputClassDesc.decodeElementIndex(localDesc)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    local0 = inputClassDesc.decodeNullableSerializableElement(localDesc, 0,
                        AgenciesResponse.childSerializers[0]!!.value, local0)
                    // Bit n marks element index n as seen: 0x1 for agencies, 0x2 for pagination.
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    local1 = inputClassDesc.decodeNullableSerializableElement(localDesc, 1, PaginationResponse.serializer(), local1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        inputClassDesc.endStructure(localDesc)
        // both elements are required
        if ((bitMask0 and 0x00000003) != 0x00000003) {
            // Example: input with only "agencies" leaves bitMask0 = 0x1. Since 0x1 and 0x3 = 0x1,
            // which differs from 0x3, this throws and reports the element whose bit is missing.
            throwMissingFieldException(bitMask0, 0x00000003, localDesc)
        }
        return AgenciesResponse(
            agencies = local0,
            pagination = local1
        )
    }

    override fun serialize(encoder: Encoder, obj: AgenciesResponse) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        output.encodeNullableSerializableElement(localDesc, 0, AgenciesResponse.childSerializers[0]!!.value, obj.agencies)
        output.encodeNullableSerializableElement(localDesc, 1, PaginationResponse.serializer(), obj.pagination)
        output.endStructure(localDesc)
    }
}
