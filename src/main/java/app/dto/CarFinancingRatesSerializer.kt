/*
 * Encodes and decodes CarFinancingRates as a structure of seven elements, all of them required.
 * The descriptor fixes each element's name and its index from 0 to 6. childSerializers, serialize
 * and deserialize all rely on that same index order. serialize writes every field by index between
 * beginStructure and endStructure. deserialize reads elements in whatever order the decoder
 * reports them and records each one as a bit in a mask. It builds the object only after confirming
 * that every bit is set.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object CarFinancingRatesSerializer : GeneratedSerializer<CarFinancingRates> {
    /**
     * The order of the addElement calls defines indices 0 to 6, which every encode and decode call
     * below uses. Reordering these calls without changing those indices would pair names with the
     * wrong values. The serial name given here is what the descriptor reports, not the Kotlin
     * package path.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "core.model.CarFinancingRates",
        this,
        7
    ).apply {
        addElement("minimumPrice", isOptional = false)
        addElement("currency", isOptional = false)
        addElement("usedCarAnnualRate", isOptional = false)
        addElement("newCarNoDepositRate", isOptional = false)
        addElement("newCarWithDepositRate", isOptional = false)
        addElement("newCarDepositThreshold", isOptional = false)
        addElement("usedCarMinDepositPercentage", isOptional = false)
    }

    /**
     * Returns one serializer per element in descriptor order. Position 0 is the Long for
     * minimumPrice and position 6 is the Int for usedCarMinDepositPercentage.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Long.serializer(), 
            String.serializer(), 
            Double.serializer(), 
            Double.serializer(), 
            Double.serializer(), 
            Int.serializer(), 
            Int.serializer()
        )
    }

    /**
     * Every field is written unconditionally because none is optional, so the output always holds
     * all seven elements in index order.
     */
    override fun serialize(encoder: Encoder, value: CarFinancingRates) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)

        output.encodeLongElement(localDesc, 0, value.minimumPrice)
        output.encodeStringElement(localDesc, 1, value.currency)
        output.encodeDoubleElement(localDesc, 2, value.usedCarAnnualRate)
        output.encodeDoubleElement(localDesc, 3, value.newCarNoDepositRate)
        output.encodeDoubleElement(localDesc, 4, value.newCarWithDepositRate)
        output.encodeIntElement(localDesc, 5, value.newCarDepositThreshold)
        output.encodeIntElement(localDesc, 6, value.usedCarMinDepositPercentage)
        
        output.endStructure(localDesc)
    }

    override fun deserialize(decoder: Decoder): CarFinancingRates {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)

        // seen is a bit mask in which element index i sets bit 1 shl i. For example, index 4 sets
        // 0x10, and a complete read gives 127 (binary 1111111).
        var seen = 0
        // The primitive locals start at zero only so that they are initialized. The mask, not
        // these values, decides whether a field was actually read.
        var minimumPrice: Long = 0L
        var currency: String? = null
        var usedCarAnnualRate: Double = 0.0
        var newCarNoDepositRate: Double = 0.0
        var newCarWithDepositRate: Double = 0.0
        var newCarDepositThreshold: Int = 0
        var usedCarMinDepositPercentage: Int = 0
        
        var isRunning = true

        while (isRunning) {
            // decodeElementIndex returns -1 once the structure is exhausted. Any index outside 0
            // to 6 and other than -1 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(localDesc)) {
                0 -> {
                    minimumPrice = input.decodeLongElement(localDesc, 0)
                    seen = seen or 1
                }
                1 -> {
                    currency = input.decodeStringElement(localDesc, 1)
                    seen = seen or 2
                }
                2 -> {
                    usedCarAnnualRate = input.decodeDoubleElement(localDesc, 2)
                    seen = seen or 4
                }
                3 -> {
                    newCarNoDepositRate = input.decodeDoubleElement(localDesc, 3)
                    seen = seen or 8
                }
                4 -> {
                    newCarWithDepositRate = input.decodeDoubleElement(localDesc, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    newCarDepositThreshold = input.decodeIntElement(localDesc, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    usedCarMinDepositPercentage = input.decodeIntElement(localDesc, 6)
                    seen = seen or 0x40
                }
                -1 -> isRunning = false
                else -> throw UnknownFieldException(index)
            }
        }
        
        input.endStructure(localDesc)

        // All seven elements are required
        if ((seen and 127) != 127) {
            // If currency is absent, seen ends at 127 - 2 = 125. The call then throws a
            // missing-field exception whose element names come from the descriptor.
            throwMissingFieldException(seen, 127, localDesc)
        }
        
        // currency!! cannot fail at this point, because bit 2 is set only right after currency is
        // assigned a decoded string.
        return CarFinancingRates(
            minimumPrice = minimumPrice,
            currency = currency!!,
            usedCarAnnualRate = usedCarAnnualRate,
            newCarNoDepositRate = newCarNoDepositRate,
            newCarWithDepositRate = newCarWithDepositRate,
            newCarDepositThreshold = newCarDepositThreshold,
            usedCarMinDepositPercentage = usedCarMinDepositPercentage
        )
    }
}
