/*
 * Turns FinanceLeadBody to and from a nine-element structure whose element names equal the
 * property names. Every element is required: decoding sets one mask bit per index seen and throws
 * unless all nine bits are set. Only after that check are the string locals unwrapped. Encoding
 * writes all nine elements in index order with no skipping, using primitive Int and String element
 * calls throughout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object FinanceLeadBodySerializer : GeneratedSerializer<FinanceLeadBody> {
    /**
     * No element is optional, so absent keys always fail decoding instead of taking a default.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("service.consumer.model.FinanceLeadBody", this, 9).apply {
            addElement("price", isOptional = false)
            addElement("installment_period", isOptional = false)
            addElement("deposit", isOptional = false)
            addElement("user_name", isOptional = false)
            addElement("user_phone", isOptional = false)
            addElement("lead_type", isOptional = false)
            addElement("email", isOptional = false)
            addElement("make_id", isOptional = false)
            addElement("model_id", isOptional = false)
        }

    /**
     * Plain, non-nullable serializers only, in the same order as the descriptor elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): FinanceLeadBody {
        var bitMask0 = 0
        val localDesc = descriptor
        // Int locals start at 0 only as placeholders; the mask check ensures each one was actually
        // decoded before use.
        var local0: Int = 0
        var local1: Int = 0
        var local2: Int = 0
        // String locals are nullable only so they have an initial value before the loop; each is
        // assigned by decodeStringElement, which returns a non-null String.
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: Int = 0
        var local8: Int = 0
        val inputClassDesc = decoder.beginStructure(localDesc)
        loop@ while (true) {
            // An index other than 0 to 8 from the decoder falls to the else branch and throws
            // SerializationException.
            when (val index = inputClassDesc.decodeElementIndex(localDesc)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    local0 = inputClassDesc.decodeIntElement(localDesc, 0)
                    // Bit n stands for index n, from 0x1 for price up to 0x100 for model_id.
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    local1 = inputClassDesc.decodeIntElement(localDesc, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    local2 = inputClassDesc.decodeIntElement(localDesc, 2)
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    local3 = inputClassDesc.decodeStringElement(localDesc, 3)
                    bitMask0 = bitMask0 or 0x00000008
                }
                4 -> {
                    local4 = inputClassDesc.decodeStringElement(localDesc, 4)
                    bitMask0 = bitMask0 or 0x00000010
                }
                5 -> {
                    local5 = inputClassDesc.decodeStringElement(localDesc, 5)
                    bitMask0 = bitMask0 or 0x00000020
                }
                6 -> {
                    local6 = inputClassDesc.decodeStringElement(localDesc, 6)
                    bitMask0 = bitMask0 or 0x00000040
                }
                7 -> {
                    local7 = inputClassDesc.decodeIntElement(localDesc, 7)
                    bitMask0 = bitMask0 or 0x00000080
                }
                8 -> {
                    local8 = inputClassDesc.decodeIntElement(localDesc, 8)
                    bitMask0 = bitMask0 or 0x00000100
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // Closed before the mask check, so the check covers every element the input supplied.
        inputClassDesc.endStructure(localDesc)
        // all nine elements are required
        if ((bitMask0 and 0x000001ff) != 0x000001ff) {
            // Example: a body without email leaves bit 0x40 clear, so bitMask0 = 0x1bf. Since
            // 0x1bf and 0x1ff = 0x1bf, which differs from 0x1ff, this throws and reports email.
            throwMissingFieldException(bitMask0, 0x000001ff, localDesc)
        }
        // Reaching here means all nine bits are set, so each string local was assigned and the !!
        // cannot fail.
        return FinanceLeadBody(
            price = local0,
            installment_period = local1,
            deposit = local2,
            user_name = local3!!,
            user_phone = local4!!,
            lead_type = local5!!,
            email = local6!!,
            make_id = local7,
            model_id = local8
        )
    }

    /**
     * Every element is written unconditionally because none is optional; the output order follows
     * indexes 0 to 8.
     */
    override fun serialize(encoder: Encoder, obj: FinanceLeadBody) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        output.encodeIntElement(localDesc, 0, obj.price)
        output.encodeIntElement(localDesc, 1, obj.installment_period)
        output.encodeIntElement(localDesc, 2, obj.deposit)
        output.encodeStringElement(localDesc, 3, obj.user_name)
        output.encodeStringElement(localDesc, 4, obj.user_phone)
        output.encodeStringElement(localDesc, 5, obj.lead_type)
        output.encodeStringElement(localDesc, 6, obj.email)
        output.encodeIntElement(localDesc, 7, obj.make_id)
        output.encodeIntElement(localDesc, 8, obj.model_id)
        output.endStructure(localDesc)
    }
}
