/*
 * Maps ContactDetailsDto to and from a seven-element structure whose keys are id, name, name_l1,
 * mobile, phone, email and whatsapp. The init block fixes those keys to indices 0 through 6, and
 * childSerializers, serialize and deserialize all rely on that same ordering. Serialization writes
 * only non-null fields unless the format requests defaults. Deserialization reads keys in whatever
 * order the decoder yields them and keeps null for any key that never appears.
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
public object ContactDetailsDtoSerializer : GeneratedSerializer<ContactDetailsDto> {
    override val descriptor: SerialDescriptor

    init {
        // The size 7 matches the seven addElement calls. Every element is optional, so an empty
        // object decodes to a ContactDetailsDto with all fields null.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ContactDetailsDto",
            this, 7).apply {
            addElement("id", true)
            addElement("name", true)
            addElement("name_l1", true)
            addElement("mobile", true)
            addElement("phone", true)
            addElement("email", true)
            addElement("whatsapp", true)
        }
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One String serializer instance fills all six text slots. Only index 0 uses Long, so the
        // array order must stay id first, followed by the six strings.
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(Long.serializer().nullable, stringSerializer.nullable, stringSerializer.nullable,
            stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, value: ContactDetailsDto) {
        val contactDetailsDto = value
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Each block writes its field only when it is non-null or the encoder asks for default
        // values. A contact with only email set produces just the "email" key under default Json
        // settings.
        if (output.shouldEncodeElementDefault(descriptor, 0) || contactDetailsDto.id != null)
            output.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), contactDetailsDto.id)
        if (output.shouldEncodeElementDefault(descriptor, 1) || contactDetailsDto.name != null)
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), contactDetailsDto.name)
        if (output.shouldEncodeElementDefault(descriptor, 2) || contactDetailsDto.nameL1 != null)
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), contactDetailsDto.nameL1)
        if (output.shouldEncodeElementDefault(descriptor, 3) || contactDetailsDto.mobile != null)
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), contactDetailsDto.mobile)
        if (output.shouldEncodeElementDefault(descriptor, 4) || contactDetailsDto.phone != null)
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), contactDetailsDto.phone)
        if (output.shouldEncodeElementDefault(descriptor, 5) || contactDetailsDto.email != null)
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), contactDetailsDto.email)
        if (output.shouldEncodeElementDefault(descriptor, 6) || contactDetailsDto.whatsapp != null)
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), contactDetailsDto.whatsapp)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ContactDetailsDto {
        var _id: Long?
        var _name: String?
        var _nameL1: String?
        var _mobile: String?
        var _phone: String?
        var _email: String?
        var _whatsapp: String?
        var bits0: Int
        // beginStructure must be paired with the endStructure call after the loop, so that the
        // decoder can close the object.
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        _id = null
        _name = null
        _nameL1 = null
        _mobile = null
        _phone = null
        _email = null
        _whatsapp = null
        // Index n sets bit 1 shl n in bits0. Reading id and whatsapp therefore leaves 1 or 64,
        // which is 65.
        bits0 = 0
        var loop: Boolean = true
        while (loop) {
            index = input.decodeElementIndex(descriptor)
            // Any index outside 0 to 6 throws UnknownFieldException instead of being silently
            // dropped.
            when (index) {
                -1 -> { loop = false; continue }
                0 -> { bits0 = (bits0 or 1); _id = input.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), _id) }
                1 -> { bits0 = (bits0 or 2); _name = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), _name) }
                // The wire key name_l1 at index 2 lands in nameL1. If a key repeats, the variable
                // is reassigned with the newly decoded value, replacing the earlier one.
                2 -> { bits0 = (bits0 or 4); _nameL1 = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(),
                    _nameL1) }
                3 -> { bits0 = (bits0 or 8); _mobile = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(),
                    _mobile) }
                4 -> { bits0 = (bits0 or 16); _phone = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(),
                    _phone) }
                5 -> { bits0 = (bits0 or 32); _email = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(),
                    _email) }
                6 -> { bits0 = (bits0 or 64); _whatsapp = input.decodeNullableSerializableElement(descriptor, 6,
                    String.serializer(), _whatsapp) }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments are passed by name, so the constructor's parameter order does not have to
        // follow the descriptor indices.
        return ContactDetailsDto(id = _id, name = _name, nameL1 = _nameL1, mobile = _mobile, phone = _phone,
            email = _email, whatsapp = _whatsapp)
    }
}
