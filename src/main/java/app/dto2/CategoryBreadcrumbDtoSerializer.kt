/*
 * Turns CategoryBreadcrumbDto into a four-element structure of id, name, level and name_l1 and
 * back, in the shape of plugin-generated serializer code. The file-level suppression allows use of
 * the library's internal serializers. The descriptor built once in init defines indices 0 to 3.
 * childSerializers, serialize and deserialize all share those indices, so a change of order in one
 * must be repeated in the others. serialize skips null properties unless the format asks for
 * defaults. deserialize accepts elements in any order and leaves unseen ones null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CategoryBreadcrumbDtoSerializer : GeneratedSerializer<CategoryBreadcrumbDto> {
    override val descriptor: SerialDescriptor
    init {
        // The serial name uses the "telvoza.data.dto.response" package, not app.dto2; 4 must match
        // the number of addElement calls below.
        val serialDesc = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.CategoryBreadcrumbDto", this, 4)
        // Each true flag marks its element optional, so input that lacks the key still decodes
        // instead of failing for a missing field.
        serialDesc.addElement("id", true)
        serialDesc.addElement("name", true)
        serialDesc.addElement("level", true)
        // name_l1 is the wire name of the nameL1 property, and deserialize stores index 3 into
        // nameL1.
        serialDesc.addElement("name_l1", true)
        descriptor = serialDesc
    }

    /**
     * Listed in descriptor index order as Long, String, Int and String, each made nullable to
     * match the nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            LongSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable
        )
    }

    /**
     * The properties are read in reverse, but the elements are still written in index order, 0 to
     * 3, below.
     */
    override fun serialize(encoder: Encoder, value: CategoryBreadcrumbDto) {
        val target = value
        val nameL1 = target.nameL1
        val level = target.level
        val name = target.name
        val id = target.id
        val cOut: CompositeEncoder = encoder.beginStructure(descriptor)

        // For example, with a format that does not encode defaults, a breadcrumb with id 7 and
        // everything else null produces only the id element.
        if ((cOut.shouldEncodeElementDefault(descriptor, 0)) || id != null) {
            cOut.encodeNullableSerializableElement(descriptor, 0, LongSerializer, id)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 1)) || name != null) {
            cOut.encodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 2)) || level != null) {
            cOut.encodeNullableSerializableElement(descriptor, 2, IntSerializer, level)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 3)) || nameL1 != null) {
            cOut.encodeNullableSerializableElement(descriptor, 3, StringSerializer, nameL1)
        }
        cOut.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CategoryBreadcrumbDto {
        // For example, input of {"id":5,"name_l1":"A"} sets id to 5 and nameL1 to "A" and leaves
        // name and level null, giving CategoryBreadcrumbDto(5, null, null, "A").
        var id: Long? = null
        var name: String? = null
        var level: Int? = null
        var nameL1: String? = null
        // bit n is set once element n has been read
        var seenMask = 0
        var reading = true
        val cIn: CompositeDecoder = decoder.beginStructure(descriptor)

        while (reading) {
            // Returns -1 at the end of the object. Otherwise it returns the descriptor index, so
            // JSON with name_l1 before id yields 3 and then 0.
            val index: Int = cIn.decodeElementIndex(descriptor)
            // Any index outside -1 to 3 throws UnknownFieldException instead of being skipped.
            when (index) {
                -1 -> reading = false
                0 -> {
                    id = cIn.decodeNullableSerializableElement(descriptor, 0, LongSerializer, id)
                    seenMask = seenMask or 1
                }
                1 -> {
                    name = cIn.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
                    seenMask = seenMask or 2
                }
                2 -> {
                    level = cIn.decodeNullableSerializableElement(descriptor, 2, IntSerializer, level)
                    seenMask = seenMask or 4
                }
                3 -> {
                    nameL1 = cIn.decodeNullableSerializableElement(descriptor, 3, StringSerializer, nameL1)
                    seenMask = seenMask or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Called after the loop so the decoder finishes the object before the DTO is constructed
        // in the same order as the descriptor.
        cIn.endStructure(descriptor)
        // Every field defaults to null, so one left unread stays null.
        return CategoryBreadcrumbDto(id, name, level, nameL1)
    }

}
