/*
 * Encodes and decodes StatusDto2 through kotlinx.serialization as a structure of four optional,
 * nullable elements: a Long id and the strings name, slug and nameL1. The descriptor's addElement
 * order sets the indices 0 to 3 that serialize, deserialize and childSerializers all share.
 * Writing emits each element only when it is non-null or when the format asks for defaults.
 * Reading loops over whatever element indices the decoder reports, keeps the latest value for
 * each, and passes all four positionally to the constructor once the decoder signals the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StatusDtoSerializer2 : GeneratedSerializer<StatusDto2> {
    /**
     * Each element is optional on input. The nameL1 property appears on the wire as name_l1 and is
     * the last element, at index 3.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.StatusDto", this, 4).apply {
        addElement("id", true)
        addElement("name", true)
        addElement("slug", true)
        addElement("name_l1", true)
    }

    /**
     * Four serializers matching indices 0 to 3: a Long serializer for id, then three for the
     * strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)

    override fun serialize(encoder: Encoder, value: StatusDto2) {
        val nameL1_ = value.nameL1
        val slug_ = value.slug
        val name_ = value.name
        val id_ = value.id
        val descriptor2 = descriptor
        val composite = encoder.beginStructure(descriptor2)
        // For example, id = 7 with name = null writes only the id key when defaults are off.
        if (composite.shouldEncodeElementDefault(descriptor2, 0) || id_ != null) composite.encodeNullableSerializableElement(descriptor2, 0, LongSerializer, id_)
        if (composite.shouldEncodeElementDefault(descriptor2, 1) || name_ != null) composite.encodeNullableSerializableElement(descriptor2, 1, StringSerializer, name_)
        if (composite.shouldEncodeElementDefault(descriptor2, 2) || slug_ != null) composite.encodeNullableSerializableElement(descriptor2, 2, StringSerializer, slug_)
        if (composite.shouldEncodeElementDefault(descriptor2, 3) || nameL1_ != null) composite.encodeNullableSerializableElement(descriptor2, 3, StringSerializer, nameL1_)
        composite.endStructure(descriptor2)
    }

    override fun deserialize(decoder: Decoder): StatusDto2 {
        val descriptor2 = descriptor
        val composite = decoder.beginStructure(descriptor2)
        // One bit per index is set as elements arrive. Reading all four leaves 1 + 2 + 4 + 8 = 15.
        var bitField = 0
        var id_: Long? = null
        var name_: String? = null
        var slug_: String? = null
        var nameL1_: String? = null
        var indexDesc = true
        while (indexDesc) {
            // Elements may come in any order. -1 ends the loop, and indices above 3 throw
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor2)) {
                -1 -> indexDesc = false
                0 -> {
                    id_ = composite.decodeNullableSerializableElement(descriptor2, 0, LongSerializer, id_)
                    bitField = bitField or 1
                }

                1 -> {
                    name_ = composite.decodeNullableSerializableElement(descriptor2, 1, StringSerializer, name_)
                    bitField = bitField or 2
                }

                2 -> {
                    slug_ = composite.decodeNullableSerializableElement(descriptor2, 2, StringSerializer, slug_)
                    bitField = bitField or 4
                }

                3 -> {
                    nameL1_ = composite.decodeNullableSerializableElement(descriptor2, 3, StringSerializer, nameL1_)
                    bitField = bitField or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Ending the structure after the loop lets the decoder finish with the object before it is
        // returned.
        composite.endStructure(descriptor2)
        // Arguments follow the constructor order: id, name, slug, nameL1. Elements never read stay
        // null.
        return StatusDto2(id_, name_, slug_, nameL1_)
    }
}
