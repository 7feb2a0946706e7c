/*
 * Converts CreditsDto to and from a structured format as six optional, nullable elements: five
 * Doubles and a list of ProductWiseDto. The descriptor, childSerializers, serialize and
 * deserialize all follow one index order. The list serializer is not built here. Each method reads
 * slot 5 of CreditsDto.childSerializers and unwraps its lazy value, so that slot must hold a
 * serializer for List<ProductWiseDto>. Decoding gathers fields into locals as the decoder reports
 * them and builds CreditsDto only after the decoder signals the end of the structure.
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
object CreditsDtoSerializer : GeneratedSerializer<CreditsDto> {
    /**
     * Six optional elements. The key "percentage_used" is index 4 and pairs with percentageUsed,
     * and "product_wise" is index 5 and pairs with productWise. The when branches and encode calls
     * rely on these indexes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "mylisting.data.dto.response.CreditsDto", this, 6).apply {
        addElement(name = "allocated", true)
        addElement(name = "available", true)
        addElement(name = "used", true)
        addElement(name = "expiring", true)
        addElement(name = "percentage_used", true)
        addElement(name = "product_wise", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only slot 5 of the shared array is read, and the !! throws if that slot is null. The
        // returned types describe the elements, so their order must match the addElement order
        // above.
        val g1 = CreditsDto.childSerializers
        return arrayOf(
            Double.serializer().nullable,
            Double.serializer().nullable,
            Double.serializer().nullable,
            Double.serializer().nullable,
            Double.serializer().nullable,
            (g1[5]!!.value as KSerializer<List<ProductWiseDto>>).nullable,
            )
    }

    override fun serialize(encoder: Encoder, value: CreditsDto) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val g1 = CreditsDto.childSerializers
        // Each field is written when it is non-null, or when it is null and the format asks for
        // default values. With defaults off, CreditsDto(10.0, 4.0, 6.0, null, 60.0, null) writes
        // only allocated, available, used and percentage_used.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.allocated != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 0, Double.serializer(), value.allocated)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.available != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 1, Double.serializer(), value.available)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.used != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 2, Double.serializer(), value.used)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.expiring != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 3, Double.serializer(), value.expiring)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.percentageUsed != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 4, Double.serializer(), value.percentageUsed)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.productWise != null) {
            // Unchecked cast of slot 5 to a List<ProductWiseDto> serializer; a wrong type surfaces at
            // runtime during encoding.
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 5, g1[5]!!.value as KSerializer<List<ProductWiseDto>>, value.productWise)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): CreditsDto {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        // The same shared array is read again here because slot 5 supplies the list serializer for
        // the decode branch below.
        val g1 = CreditsDto.childSerializers
        var local0: Double? = null
        var local1: Double? = null
        var local2: Double? = null
        var local3: Double? = null
        var local4: Double? = null
        var local5: List<ProductWiseDto>? = null

        var index = 0
        do {
            // An index of -1 ends the loop, and any index outside 0..5 raises
            // UnknownFieldException. A key missing from the input leaves its local null. A
            // repeated key receives the earlier value as the old value passed to the decoder.
            index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> break
                0 -> local0 =
                    input.decodeNullableSerializableElement(
                        serialDesc,
                        0,
                        Double.serializer(),
                        local0
                    )
                1 -> local1 =
                    input.decodeNullableSerializableElement(
                        serialDesc,
                        1,
                        Double.serializer(),
                        local1
                    )
                2 -> local2 =
                    input.decodeNullableSerializableElement(
                        serialDesc,
                        2,
                        Double.serializer(),
                        local2
                    )
                3 -> local3 =
                    input.decodeNullableSerializableElement(
                        serialDesc,
                        3,
                        Double.serializer(),
                        local3
                    )
                4 -> local4 =
                    input.decodeNullableSerializableElement(
                        serialDesc,
                        4,
                        Double.serializer(),
                        local4
                    )
                // The unchecked cast to a List<ProductWiseDto> serializer is only verified when
                // decoding uses it. A slot of another type fails at runtime here.
                5 -> local5 =
                    input.decodeNullableSerializableElement(
                        serialDesc,
                        5,
                        g1[5]!!.value as KSerializer<List<ProductWiseDto>>,
                        local5
                    )
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        input.endStructure(serialDesc)
        // Locals are passed by position in element index order. With {"used": 6.0}, for example,
        // this gives CreditsDto(null, null, 6.0, null, null, null).
        return CreditsDto(local0, local1, local2, local3, local4, local5)
    }

}
