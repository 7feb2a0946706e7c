/*
 * Reads and writes ProductWiseDto through the same internal serializer interfaces: an id, a name,
 * and five Double amounts named allocated, available, used, expiring and percentage_used. The
 * descriptor's seven optional elements set the index order that childSerializers, serialize and
 * deserialize all follow. serialize writes elements 0 to 6 in turn and drops null ones unless
 * defaults are requested. deserialize collects keys in input order into locals and calls the
 * constructor once at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in covers the internal GeneratedSerializer and PluginGeneratedSerialDescriptor types.
 */
@OptIn(InternalSerializationApi::class)
public object ProductWiseDtoSerializer : GeneratedSerializer<ProductWiseDto> {
    /**
     * The element count 7 must match the seven addElement calls below. Their order fixes each
     * key's index, from id at 0 to percentage_used at 6.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ProductWiseDto",
            ProductWiseDtoSerializer, 7).apply {
                addElement("id", true)
                addElement("name", true)
                addElement("allocated", true)
                addElement("available", true)
                addElement("used", true)
                addElement("expiring", true)
                addElement("percentage_used", true)
            }

    /**
     * Index 0 is Int, 1 is String and 2 to 6 are Double, each nullable, matching the descriptor
     * order; the descriptor takes its element types from this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable, String.serializer().nullable,
        Double.serializer().nullable, Double.serializer().nullable,
        Double.serializer().nullable, Double.serializer().nullable,
        Double.serializer().nullable)

    override fun serialize(encoder: Encoder, value: ProductWiseDto) {
        val serialDesc = descriptor
        val compositeOutput = encoder.beginStructure(serialDesc)
        compositeOutput.run {
            // A key is emitted only when its value is non-null or the format encodes defaults. An
            // object with only name = "Data" set and defaults off becomes just the name key.
            if (shouldEncodeElementDefault(serialDesc, 0) || value.id != null) encodeNullableSerializableElement(serialDesc,
                0, Int.serializer(), value.id)
            if (shouldEncodeElementDefault(serialDesc, 1) || value.name != null) encodeNullableSerializableElement(serialDesc,
                1, String.serializer(), value.name)
            // The amounts are written as Double, so a whole number such as 10 appears as 10.0 in
            // JSON.
            if (shouldEncodeElementDefault(serialDesc, 2) || value.allocated != null) encodeNullableSerializableElement(serialDesc, 2,
                Double.serializer(), value.allocated)
            if (shouldEncodeElementDefault(serialDesc, 3) || value.available != null) encodeNullableSerializableElement(serialDesc, 3,
                Double.serializer(), value.available)
            if (shouldEncodeElementDefault(serialDesc, 4) || value.used != null) encodeNullableSerializableElement(serialDesc, 4, Double.serializer(), value.used)
            if (shouldEncodeElementDefault(serialDesc, 5) || value.expiring != null) encodeNullableSerializableElement(serialDesc, 5,
                Double.serializer(),
                value.expiring)
            if (shouldEncodeElementDefault(serialDesc, 6) || value.percentageUsed != null) encodeNullableSerializableElement(serialDesc,
                6,
                Double.serializer(), value.percentageUsed)
        }
        // endStructure closes the object and must follow the last element write.
        compositeOutput.endStructure(serialDesc)
    }

    /**
     * Keys may arrive in any order or be missing; each value is placed into its local by the index
     * decodeElementIndex returns.
     */
    override fun deserialize(decoder: Decoder): ProductWiseDto {
        val serialDesc = descriptor
        // One bit per element that was present in the input
        var bitMask0 = 0

        var id: Int? = null
        var name: String? = null
        var allocated: Double? = null
        var available: Double? = null
        var used: Double? = null
        var expiring: Double? = null
        var percentageUsed: Double? = null

        decoder.decodeStructure(serialDesc) {
            var input = true
            while (input) {
                // DECODE_DONE stops the loop, and an index outside 0 to 6 throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(serialDesc)) {
                    CompositeDecoder.DECODE_DONE -> input = false
                    0 -> {
                        // Passing id as the previous value changes nothing for an Int; a repeated
                        // key leaves the last value read.
                        id = decodeNullableSerializableElement(serialDesc, 0, Int.serializer(), id)
                        bitMask0 = bitMask0 or 0x1

                    }

                    1 -> {
                        name = decodeNullableSerializableElement(serialDesc, 1, String.serializer(), name)
                        bitMask0 = bitMask0 or 0x2

                    }

                    2 -> {
                        // A JSON integer such as 5 decodes here as 5.0, since the element uses
                        // Double's serializer.
                        allocated = decodeNullableSerializableElement(serialDesc, 2, Double.serializer(), allocated)
                        bitMask0 = bitMask0 or 0x4

                    }

                    3 -> {
                        available = decodeNullableSerializableElement(serialDesc, 3, Double.serializer(), available)
                        bitMask0 = bitMask0 or 0x8

                    }

                    4 -> {
                        used = decodeNullableSerializableElement(serialDesc, 4, Double.serializer(), used)
                        bitMask0 = bitMask0 or 0x10

                    }

                    5 -> {
                        expiring = decodeNullableSerializableElement(serialDesc, 5, Double.serializer(), expiring)
                        bitMask0 = bitMask0 or 0x20

                    }

                    6 -> {
                        percentageUsed = decodeNullableSerializableElement(serialDesc, 6, Double.serializer(), percentageUsed)
                        // Bit 0x40 is 1 shl 6, so a record with all seven keys ends with the mask
                        // at 0x7F.
                        bitMask0 = bitMask0 or 0x40

                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The values go to the constructor in descriptor order; reordering them breaks the mapping.
        return ProductWiseDto(id, name, allocated, available, used, expiring, percentageUsed)
    }

}
