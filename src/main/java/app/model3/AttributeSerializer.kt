/*
 * Encodes and decodes Attribute as a structure of four elements: name, value, attributeType and
 * attributeLevel, at positions 0 to 3. The element serializers come from
 * Attribute.childSerializers. Writing always emits the first three elements, and emits the level
 * only when it is not PROJECT or when the format asks for defaults. Reading loops over whatever
 * element indices the decoder reports, records each one in a bit mask and rejects unknown indices.
 * After closing the structure, it checks that the three required bits are set before it builds the
 * attribute.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.model3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AttributeSerializer : GeneratedSerializer<Attribute> {
    /**
     * Descriptor listing the serialized fields.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.internal.model.Attribute",
        this,
        4,
    ).apply {
        // Element order here fixes the indices used in serialize, deserialize and the bit mask, so
        // it must stay in step with them; only the level is optional.
        addElement("name", isOptional = false)
        addElement("value", isOptional = false)
        addElement("attributeType", isOptional = false)
        addElement("attributeLevel", isOptional = true)
    }

    /**
     * This denotes the serializer for each property in the class.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = Attribute.childSerializers
            // Slot 0 of the shared array is null, so the name gets StringSerializer here; the
            // other three slots must be non-null, or the !! throws.
            return arrayOf(StringSerializer, serializers[1]!!, serializers[2]!!, serializers[3]!!)
        }

    /** Writes the attribute; the level is written only if it is not the default or defaults are encoded. */
    override fun serialize(encoder: Encoder, value: Attribute) {
        val attribute: Attribute = value
        val serializers = Attribute.childSerializers
        val serialDesc = this.descriptor
        val beginStructure = encoder.beginStructure(serialDesc)
        val p0 = attribute.name
        val p3 = attribute.attributeLevel
        beginStructure.encodeStringElement(serialDesc, 0, p0)
        beginStructure.encodeSerializableElement(serialDesc, 1, serializers[1] as KSerializer<Any>, attribute.value)
        beginStructure.encodeSerializableElement(
            serialDesc,
            2,
            serializers[2] as KSerializer<AttributeType>,
            attribute.attributeType
        )
        // When defaults are not encoded, a PROJECT level is left out of the output, and
        // deserialize restores it as PROJECT when it is absent.
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 3) || p3 != AttributeLevel.PROJECT) {
            beginStructure.encodeSerializableElement(serialDesc, 3, serializers[3] as KSerializer<AttributeLevel>, p3)
        }
        beginStructure.endStructure(serialDesc)
    }

    /** Reads an attribute; a missing level falls back to PROJECT. */
    override fun deserialize(decoder: Decoder): Attribute {
        val serializers = Attribute.childSerializers
        val serialDesc = this.descriptor
        val beginStructure = decoder.beginStructure(serialDesc)
        var fieldIndex: Int
        var p0: String? = null
        var p1: Any? = null
        var p2: AttributeType? = null
        var p3: AttributeLevel? = null
        var bitMask: Int = 0

        var continueFlag = true
        while (continueFlag) {
            // The decoder may return the elements in any order; -1 means there are no more
            // elements and ends the loop.
            fieldIndex = beginStructure.decodeElementIndex(serialDesc)
            if (fieldIndex != -1) {
                when (fieldIndex) {
                    0 -> {
                        p0 = beginStructure.decodeStringElement(serialDesc, 0)
                        // Bits 1, 2, 4 and 8 mark name, value, type and level as read.
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        p1 = beginStructure.decodeSerializableElement(serialDesc, 1, serializers[1] as KSerializer<Any>, p1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        p2 =
                            beginStructure.decodeSerializableElement(serialDesc, 2, serializers[2] as KSerializer<AttributeType>, p2) as AttributeType
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        p3 =
                            beginStructure.decodeSerializableElement(serialDesc, 3, serializers[3] as KSerializer<AttributeLevel>, p3) as AttributeLevel
                        bitMask = bitMask or 8
                    }
                    else -> throw UnknownFieldException(fieldIndex)
                }
            } else {
                continueFlag = false
            }
        }
        beginStructure.endStructure(serialDesc)

        // name, value and attributeType are required
        if ((bitMask and 7) != 7) {
            // For example, input with only a name and a value gives bitMask 3; 3 and 7 is 3, not
            // 7, so the missing-field exception is thrown.
            throwMissingFieldException(bitMask, 7, serialDesc)
        }
        // Bit 8 decides the level: when it is clear, the level was absent and PROJECT is used;
        // when it is set, the decoded value is taken.
        return Attribute(p0!!, p1!!, p2!!, if ((bitMask and 8) == 0) AttributeLevel.PROJECT else p3!!)
    }
}
