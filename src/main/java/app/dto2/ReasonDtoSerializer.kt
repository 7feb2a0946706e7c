/*
 * Maps ReasonDto to and from a six-element structure keyed id, name, name_l1, slug, text_required
 * and reason_type. The init descriptor fixes these as indices 0 through 5, and childSerializers,
 * serialize and deserialize each depend on that order. Null fields are left out on encoding unless
 * defaults are requested, and missing keys decode to null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ReasonDtoSerializer : GeneratedSerializer<ReasonDto> {
    override val descriptor: SerialDescriptor

    init {
        // The count 6 equals the number of addElement calls. All six elements are optional, and
        // the snake case keys feed the camel case properties, such as text_required into
        // textRequired.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ReasonDto",
            this, 6).apply {
            addElement("id", true)
            addElement("name", true)
            addElement("name_l1", true)
            addElement("slug", true)
            addElement("text_required", true)
            addElement("reason_type", true)
        }
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 takes an Int serializer, so id is read and written as a 32-bit integer. Index 4
        // is the only Boolean slot.
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(Int.serializer().nullable, stringSerializer.nullable, stringSerializer.nullable,
            stringSerializer.nullable, Boolean.serializer().nullable, stringSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, value: ReasonDto) {
        val reasonDto = value
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Each field is emitted only if it is non-null or the format asks for defaults. A reason
        // with just slug and reason_type set writes only those two keys.
        if (output.shouldEncodeElementDefault(descriptor, 0) || reasonDto.id != null) output.encodeNullableSerializableElement(descriptor,
            0, Int.serializer(), reasonDto.id)
        if (output.shouldEncodeElementDefault(descriptor, 1) || reasonDto.name != null)
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), reasonDto.name)
        if (output.shouldEncodeElementDefault(descriptor, 2) || reasonDto.nameL1 != null)
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), reasonDto.nameL1)
        if (output.shouldEncodeElementDefault(descriptor, 3) || reasonDto.slug != null)
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), reasonDto.slug)
        if (output.shouldEncodeElementDefault(descriptor, 4) || reasonDto.textRequired != null)
            output.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), reasonDto.textRequired)
        if (output.shouldEncodeElementDefault(descriptor, 5) || reasonDto.reasonType != null)
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), reasonDto.reasonType)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ReasonDto {
        var _id: Int?
        var _name: String?
        var _nameL1: String?
        var _slug: String?
        var _textRequired: Boolean?
        var _reasonType: String?
        var bits0: Int
        // The structure opened here is closed by endStructure after the loop, and both calls use
        // the same descriptor.
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        _id = null
        _name = null
        _nameL1 = null
        _slug = null
        _textRequired = null
        _reasonType = null
        // bits0 gets bit 1 shl index for each element read. Reading name (index 1) and
        // text_required (index 4) gives 2 or 16, which is 18.
        bits0 = 0
        var loop: Boolean = true
        while (loop) {
            // The decoder picks the order of elements. -1 signals the end, and an index outside 0
            // to 5 throws UnknownFieldException.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> { loop = false; continue }
                0 -> { bits0 = (bits0 or 1); _id = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), _id) }
                1 -> { bits0 = (bits0 or 2); _name = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), _name) }
                2 -> { bits0 = (bits0 or 4); _nameL1 = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), _nameL1) }
                3 -> { bits0 = (bits0 or 8); _slug = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), _slug) }
                // textRequired is the only Boolean element. The previous value is passed along,
                // and a repeated key overwrites it.
                4 -> { bits0 = (bits0 or 16); _textRequired = input.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), _textRequired) }
                5 -> { bits0 = (bits0 or 32); _reasonType = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), _reasonType) }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Named arguments let the constructor call ignore descriptor order, and any fields that
        // were never read remain null.
        return ReasonDto(id = _id, name = _name, nameL1 = _nameL1, slug = _slug, textRequired = _textRequired,
            reasonType = _reasonType)
    }
}
