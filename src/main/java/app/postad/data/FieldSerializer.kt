/*
 * Encodes and decodes Field as a six-element structure: five strings followed by an Int id, all of
 * them required. The descriptor built in the initializer fixes the element order as indices 0 to
 * 5. serialize writes the elements in that sequence, and deserialize matches them by index.
 * deserialize accepts elements in any order and notes each one in its own bit of a mask. After the
 * structure ends, it fails unless all six bits are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.postad.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object FieldSerializer : GeneratedSerializer<Field> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor(
                "postlisting.data.postad.dto.request.Field",
                this,
                6,
            )
        // Indices follow the order of these addElement calls. Reordering them changes which
        // property each index in serialize and deserialize refers to.
        serialDescriptor.addElement("label", false)
        serialDescriptor.addElement("label_l1", false)
        serialDescriptor.addElement("value", false)
        serialDescriptor.addElement("value_l1", false)
        serialDescriptor.addElement("slug", false)
        serialDescriptor.addElement("id", false)
        descriptor = serialDescriptor
    }

    /**
     * One String serializer instance fills the first five slots, matching descriptor indices 0 to
     * 4. The Int serializer sits at index 5 for id.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            Int.serializer(),
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: Field,
    ) {
        val serialDesc = descriptor
        val compositeOutput = encoder.beginStructure(serialDesc)
        compositeOutput.encodeStringElement(serialDesc, 0, value.label)
        compositeOutput.encodeStringElement(serialDesc, 1, value.labelL1)
        compositeOutput.encodeStringElement(serialDesc, 2, value.value)
        compositeOutput.encodeStringElement(serialDesc, 3, value.valueL1)
        compositeOutput.encodeStringElement(serialDesc, 4, value.slug)
        compositeOutput.encodeIntElement(serialDesc, 5, value.id)
        compositeOutput.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): Field {
        val serialDesc = descriptor
        val compositeInput = decoder.beginStructure(serialDesc)
        var output: String? = null
        var output1: String? = null
        var output2: String? = null
        var output3: String? = null
        var output4: String? = null
        // output5 starts at 0 rather than null because Int is primitive. Only the mask, not this
        // value, shows whether id was read.
        var output5 = 0
        var bitMask0 = 0
        var input = true
        while (input) {
            when (val index = compositeInput.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> input = false
                0 -> {
                    output = compositeInput.decodeStringElement(serialDesc, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    output1 = compositeInput.decodeStringElement(serialDesc, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    output2 = compositeInput.decodeStringElement(serialDesc, 2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    output3 = compositeInput.decodeStringElement(serialDesc, 3)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    output4 = compositeInput.decodeStringElement(serialDesc, 4)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    output5 = compositeInput.decodeIntElement(serialDesc, 5)
                    bitMask0 = bitMask0 or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(serialDesc)
        // Bits 1, 2, 4, 8, 0x10 and 0x20 mark indices 0 to 5, so a full set equals 63 (0x3f).
        // Input missing only slug leaves 47, and throwMissingFieldException receives that mask to
        // name the absent field.
        if (63 != (bitMask0 and 0x3f)) {
            throwMissingFieldException(bitMask0, 63, serialDesc)
        }
        // These !! assertions rely on the mask check above, which throws before this point
        // whenever any string was not decoded.
        return Field(
            output!!,
            output1!!,
            output2!!,
            output3!!,
            output4!!,
            output5,
        )
    }
}
