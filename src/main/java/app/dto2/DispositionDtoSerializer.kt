/*
 * Writes and reads DispositionDto as a six-element object of an id and five strings, element by
 * element through a composite encoder or decoder. The descriptor fixes each element's serial name
 * and index, childSerializers supplies the matching nullable serializers in that index order, and
 * serialize and deserialize switch on the same indices. Every element is optional and nullable, so
 * missing input leaves a null, and a null value is skipped unless the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.dto2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object DispositionDtoSerializer : GeneratedSerializer<DispositionDto> {
    /**
     * The snake_case names here are the keys seen in the data; Kotlin properties such as nameL1
     * map onto them only by index, so renaming a property leaves the key unchanged.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ApplyProductsResponse.DispositionDto", this, 6).apply {
        addElement("id", true)
        addElement("name", true)
        addElement("slug", true)
        addElement("name_l1", true)
        addElement("description", true)
        addElement("description_l1", true)
    }

    /**
     * Adding an element means raising the count 6, adding an addElement call and an entry here at
     * the same position, and extending both serialize and deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun serialize(encoder: Encoder, value: DispositionDto) {
        val obj = value
        val id = obj.id
        val name = obj.name
        val slug = obj.slug
        val nameL1 = obj.nameL1
        val description = obj.description
        val descriptionL1 = obj.descriptionL1
        
        val composite = encoder.beginStructure(descriptor)
        
        // Each element goes through the same test: a non-null value is always encoded, a null one
        // only when shouldEncodeElementDefault returns true, for example with a format set to
        // encode defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || id != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || name != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || slug != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, slug)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || nameL1 != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, nameL1)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || description != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, description)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || descriptionL1 != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, descriptionL1)
        }
        
        // endStructure closes the object only after every element call; moving it earlier would
        // end the output before later elements.
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DispositionDto {
        // bit mask of the elements found in the input
        var status = 0
        var slug: String? = null
        var description: String? = null
        var id: Int? = null
        var descriptionL1: String? = null
        var name: String? = null
        var nameL1: String? = null
        
        val composite = decoder.beginStructure(descriptor)
        
        var decoding = true
        
        // Keys can come in any order; each pass reads one index, and -1 marks the end of the
        // object.
        while (decoding) {
            val element = composite.decodeElementIndex(descriptor)
            // Element i sets bit 1 shl i, so reading id, slug and description gives 1 + 4 + 16 =
            // 21, and reading all six gives 63.
            when (element) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    // The current value is handed in as the previous one, so a repeated key is
                    // decoded with the earlier result available; the assignment keeps whatever the
                    // serializer returns.
                    id = composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer, id) as Int?
                    status = status or 1
                }
                1 -> {
                    name = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name) as String?
                    status = status or 2
                }
                2 -> {
                    slug = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, slug) as String?
                    status = status or 4
                }
                3 -> {
                    nameL1 = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, nameL1) as String?
                    status = status or 8
                }
                4 -> {
                    description = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, description) as String?
                    status = status or 16
                }
                5 -> {
                    descriptionL1 = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, descriptionL1) as String?
                    status = status or 32
                }
                else -> throw UnknownFieldException(element)
            }
        }
        
        // endStructure runs only after -1 has been seen, so every element in the input has been
        // consumed; the constructor then gets the six values in descriptor index order, id first
        // and descriptionL1 last.
        composite.endStructure(descriptor)
        // Every element defaults to null, so one whose bit is clear stays null.
        return DispositionDto(id, name, slug, nameL1, description, descriptionL1)
    }
}
