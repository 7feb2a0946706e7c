/*
 * Serializes ReportReasonItemDto as six optional, nullable elements under snake_case names such as
 * name_l1 and reason_type. The descriptor, childSerializers, serialize and deserialize all address
 * elements by the same indices 0 to 5, and the constructor call lists values in that order, so a
 * new field has to go at the same index everywhere. Null fields are left out of the output unless
 * the format asks for defaults, and fields the input omits come back null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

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

@OptIn(InternalSerializationApi::class)
object ReportReasonItemDtoSerializer : GeneratedSerializer<ReportReasonItemDto> {
    /**
     * Every element is marked optional, so an empty object decodes to an item whose six fields are
     * all null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("service.consumer.model.ReportReasonItemDto", this, 6).apply {
            addElement("id", true)
            addElement("name", true)
            addElement("name_l1", true)
            addElement("slug", true)
            addElement("text_required", true)
            addElement("reason_type", true)
        }

    /**
     * Element types in descriptor order: an Int id, a Boolean text_required at index 4, and
     * strings everywhere else.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            Int.serializer().nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            Boolean.serializer().nullable,
            stringSerializer.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: ReportReasonItemDto) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Each field below is written only when it is non-null or the format encodes defaults. For
        // example, an item with id = 3 and slug = "spam", with the rest null, becomes
        // {"id":3,"slug":"spam"} under a default Json.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null)
            output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != null)
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.nameL1 != null)
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.nameL1)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.slug != null)
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.slug)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.textRequired != null)
            output.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.textRequired)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.reasonType != null)
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.reasonType)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ReportReasonItemDto {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var id: Int? = null
        var name: String? = null
        var nameL1: String? = null
        var slug: String? = null
        var textRequired: Boolean? = null
        var reasonType: String? = null
        // Elements are taken in input order until decodeElementIndex returns -1. An index outside
        // 0 to 5 throws UnknownFieldException.
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> id = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
                1 -> name = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
                2 -> nameL1 = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), nameL1)
                3 -> slug = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), slug)
                4 -> textRequired = input.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), textRequired)
                5 -> reasonType = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), reasonType)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Values are passed positionally in descriptor order, and any element absent from the
        // input is still null here.
        return ReportReasonItemDto(id, name, nameL1, slug, textRequired, reasonType)
    }
}
