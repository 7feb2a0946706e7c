/*
 * Serializes LocationDto as a structure of four optional, nullable elements: id, title, title_l1
 * and slug, in that index order. serialize skips any null element unless the format asks for
 * defaults. deserialize accepts the elements in whatever order the decoder reports them and
 * records each one it sees in a bitmask. That mask goes to LocationDto's seen0 constructor, which
 * keeps null for every field whose bit is clear. The descriptor's names, childSerializers, the
 * when branches and the mask bits all rely on the same index order, so a new field must be added
 * to each of them at the same position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.maintenance.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object LocationDtoSerializer: GeneratedSerializer<LocationDto> {
    /**
     * Passing true marks each element optional, so a missing key is not an error when decoding; an
     * element's index is its position in serialNamesList.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("service.maintenance.model.LocationDto",
                this, 4).apply {
                val serialNamesList = arrayOf("id","title","title_l1","slug")
                serialNamesList.forEach { elementName ->
                    addElement(elementName, true)
                }
            }

    /**
     * Each entry serves the element at the same descriptor index, and all four accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                Int.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable
        )
    }

    override fun serialize(codec: Encoder, serialModel: LocationDto) {
        val obj_id = serialModel.id
        val obj_title = serialModel.title
        val obj_titleL1 = serialModel.titleL1
        val obj_slug = serialModel.slug
        val output = codec.beginStructure(descriptor)
        // Null is each field's default, so a null is left out unless the encoder's
        // shouldEncodeElementDefault says otherwise; with default settings LocationDto(id = 5)
        // writes only id.
        if (output.shouldEncodeElementDefault(descriptor, 0) || obj_id != null) {
            output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), obj_id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || obj_title != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), obj_title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || obj_titleL1 != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), obj_titleL1)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || obj_slug != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), obj_slug)
        }

        output.endStructure(descriptor)
    }

    override fun deserialize(codec: Decoder): LocationDto {
        var bitMask0 = 0
        val input = codec.beginStructure(descriptor)
        var id: Int? = null
        var title: String? = null
        var titleL1: String? = null
        var slug: String? = null
        var end = false
        while (!end) {
            // Returns the next element's index, or DECODE_DONE when the structure ends; an index
            // outside 0..3 falls to the else branch and throws UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                DECODE_DONE -> {
                    end = true
                }
                0 -> {
                    id = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    title = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    titleL1 = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), titleL1)
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    slug = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), slug)
                    bitMask0 = bitMask0 or 0x00000008
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Input carrying only slug gives bitMask0 = 0x8, so id, title and titleL1 stay null.
        return LocationDto(seen0 = bitMask0, id = id, title = title, titleL1 = titleL1, slug = slug)
    }
}
