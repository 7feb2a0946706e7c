/*
 * Maps ImageDto to and from a seven-element structure keyed id, status, uuid, is_unique, sizes,
 * is_main and order. The descriptor from init fixes the index order, childSerializers mirrors it,
 * and serialize and deserialize address each field by index. The "sizes" element is a nested
 * object handled by ImageSizesDtoSerializer. "is_main" travels as an Int, while "is_unique"
 * travels as a Boolean.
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
public object ImageDtoSerializer : GeneratedSerializer<ImageDto> {
    override val descriptor: SerialDescriptor

    init {
        // Seven elements, all optional. The keys use snake case, so is_unique maps to isUnique and
        // sizes maps to imageSizesDto.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ImageDto",
            this, 7).apply {
            addElement("id", true)
            addElement("status", true)
            addElement("uuid", true)
            addElement("is_unique", true)
            addElement("sizes", true)
            addElement("is_main", true)
            addElement("order", true)
        }
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The array must list serializers at the same positions as the descriptor: Long, two
        // Strings, Boolean, the nested sizes serializer, then two Ints.
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(Long.serializer().nullable, stringSerializer.nullable, stringSerializer.nullable,
            Boolean.serializer().nullable, ImageSizesDtoSerializer
            .nullable, Int.serializer().nullable, Int.serializer().nullable)
    }

    override fun serialize(encoder: Encoder, value: ImageDto) {
        val imageDto = value
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Fields are written only when non-null or when the format encodes defaults. An image with
        // only id and order set writes two keys.
        if (output.shouldEncodeElementDefault(descriptor, 0) || imageDto.id != null) output.encodeNullableSerializableElement(descriptor,
            0, Long.serializer(), imageDto.id)
        if (output.shouldEncodeElementDefault(descriptor, 1) || imageDto.status != null)
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), imageDto.status)
        if (output.shouldEncodeElementDefault(descriptor, 2) || imageDto.uuid != null) output.encodeNullableSerializableElement(descriptor,
            2, String.serializer(), imageDto.uuid)
        if (output.shouldEncodeElementDefault(descriptor, 3) || imageDto.isUnique != null)
            output.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), imageDto.isUnique)
        // The nested sizes object is encoded whole by its own serializer, or skipped entirely when
        // it is null.
        if (output.shouldEncodeElementDefault(descriptor, 4) || imageDto.imageSizesDto != null)
            output.encodeNullableSerializableElement(descriptor, 4, ImageSizesDtoSerializer, imageDto.imageSizesDto)
        // isMain is written with the Int serializer, so it appears as a number rather than a
        // boolean.
        if (output.shouldEncodeElementDefault(descriptor, 5) || imageDto.isMain != null) output.encodeNullableSerializableElement(descriptor,
            5, Int.serializer(), imageDto.isMain)
        if (output.shouldEncodeElementDefault(descriptor, 6) || imageDto.order != null) output.encodeNullableSerializableElement(descriptor,
            6, Int.serializer(), imageDto.order)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ImageDto {
        var _id: Long?
        var _status: String?
        var _uuid: String?
        var _isUnique: Boolean?
        var _imageSizesDto: ImageSizesDto?
        var _isMain: Int?
        var _order: Int?
        var bits0: Int
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        _id = null
        _status = null
        _uuid = null
        _isUnique = null
        _imageSizesDto = null
        _isMain = null
        _order = null
        // Each element read sets its own bit, 1 shl index. Reading sizes (index 4) and is_main
        // (index 5) gives 16 or 32, which is 48.
        bits0 = 0
        var loop: Boolean = true
        while (loop) {
            // Elements arrive in input order, not index order, and -1 means the structure is
            // finished.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> { loop = false; continue }
                0 -> { bits0 = (bits0 or 1); _id = input.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), _id) }
                1 -> { bits0 = (bits0 or 2); _status = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), _status) }
                2 -> { bits0 = (bits0 or 4); _uuid = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), _uuid) }
                3 -> { bits0 = (bits0 or 8); _isUnique = input.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), _isUnique) }
                // A repeated "sizes" key passes the earlier decoded object in as the previous
                // value, and the result replaces it.
                4 -> { bits0 = (bits0 or 16); _imageSizesDto = input.decodeNullableSerializableElement(descriptor, 4, ImageSizesDtoSerializer, _imageSizesDto) }
                5 -> { bits0 = (bits0 or 32); _isMain = input.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), _isMain) }
                6 -> { bits0 = (bits0 or 64); _order = input.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), _order) }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Any key not present stays null, matching the constructor defaults.
        return ImageDto(id = _id, status = _status, uuid = _uuid, isUnique = _isUnique, imageSizesDto = _imageSizesDto,
            isMain = _isMain, order = _order)
    }
}
