/*
 * Encodes and decodes TalroZoMappingItemDto. id, name and slug go through built-in serializers.
 * dispositions, element 3, goes through a list serializer of PermittedDispositionItemDtoSerializer
 * taken from the DTO's companion array. Each method reads that array and unwraps index 3 with !!,
 * which holds only while the companion keeps a non-null Lazy at that index. Elements absent from
 * the input stay null, and null properties are skipped on output unless the format encodes
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package data.talrozo.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TalroZoMappingItemDtoSerializer : GeneratedSerializer<TalroZoMappingItemDto> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("data.talrozo.dto.TalroZoMappingItemDto", this, 4).apply {
            addElement("id", true)
            addElement("name", true)
            addElement("slug", true)
            addElement("dispositions", true)
        }

    /**
     * Reading .value here may be the first access, which builds the list serializer. After that,
     * every call returns the same stored instance.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = TalroZoMappingItemDto.childSerializers
        return arrayOf(
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            childSerializers[3]!!.value.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: TalroZoMappingItemDto) {
        val output = encoder.beginStructure(descriptor)
        val childSerializers = TalroZoMappingItemDto.childSerializers
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.slug != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.slug)
        }
        // An empty dispositions list is non-null, so it is always written. A null list is written
        // only when defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.dispositions != null) {
            output.encodeNullableSerializableElement(descriptor, 3, childSerializers[3]!!.value, value.dispositions)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TalroZoMappingItemDto {
        val input = decoder.beginStructure(descriptor)
        val childSerializers = TalroZoMappingItemDto.childSerializers
        var doDecode = true
        var index: Int
        var slot0: Int? = null // id
        var slot1: String? = null // name
        var slot2: String? = null // slug
        // A dispositions value of null in the input leaves this slot null rather than an empty
        // list.
        var slot3: List<PermittedDispositionItemDto>? = null // dispositions

        while (doDecode) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> doDecode = false
                0 -> slot0 = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), slot0)
                1 -> slot1 = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), slot1)
                2 -> slot2 = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), slot2)
                // The list serializer decodes every element through
                // PermittedDispositionItemDtoSerializer, so an exception in any one disposition
                // aborts decoding of this whole item.
                3 -> slot3 = input.decodeNullableSerializableElement(descriptor, 3, childSerializers[3]!!.value, slot3)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return TalroZoMappingItemDto(
            id = slot0,
            name = slot1,
            slug = slot2,
            dispositions = slot3
        )
    }
}
