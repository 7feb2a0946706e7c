/*
 * Converts ContactDetailsDto to and from a structured format such as JSON through
 * kotlinx.serialization's element-by-element protocol. The descriptor fixes seven optional keys by
 * index. childSerializers, the encode sequence in serialize, the when-branches in deserialize and
 * the constructor call all follow that same index order, so a field added or moved must be changed
 * in each of them together. Null values are left out on output unless the format asks for
 * defaults, and keys missing from the input come back as null.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
// The plugin's internal serializer objects are referenced directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

public object ContactDetailsDtoSerializer : GeneratedSerializer<ContactDetailsDto> {
    /**
     * The index of each addElement call is the position every other member uses. The true flag
     * marks the key optional, so an input holding only some keys still decodes.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ContactDetailsDto", this, 7).apply {
                addElement("id", true)
                addElement("name", true)
                addElement("name_l1", true)
                addElement("mobile", true)
                addElement("phone", true)
                addElement("email", true)
                addElement("whatsapp", true)
            }

    /**
     * These are nullable serializers listed by descriptor index, for formats that inspect element
     * types. Reordering them without reordering the descriptor would pair keys with the wrong
     * types.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        JsonElementSerializer.nullable,
    )

    /**
     * Each element is written only when shouldEncodeElementDefault returns true (with Json, when
     * encodeDefaults is on) or the value is non-null. Example: with id = 5 and everything else
     * null, default Json gives {"id":5}. With encodeDefaults on, all seven keys appear, the null
     * ones as null.
     */
    override fun serialize(encoder: Encoder, value: ContactDetailsDto) {
        val whatsapp = value.whatsapp
        val email = value.email
        val phone = value.phone
        val mobile = value.mobile
        val nameL1 = value.nameL1
        val name = value.name
        val id = value.id
        return encoder.run {
            val out = beginStructure(descriptor)
            val ee = descriptor
            val alwaysEncode = out.shouldEncodeElementDefault(ee, 0) || id != null
            if (alwaysEncode) out.encodeNullableSerializableElement(ee, 0, IntSerializer, id)
            val ee0 = descriptor
            val alwaysEncode0 = out.shouldEncodeElementDefault(ee0, 1) || name != null
            if (alwaysEncode0) out.encodeNullableSerializableElement(ee0, 1, StringSerializer, name)
            val ee1 = descriptor
            val alwaysEncode1 = out.shouldEncodeElementDefault(ee1, 2) || nameL1 != null
            if (alwaysEncode1) out.encodeNullableSerializableElement(ee1, 2, StringSerializer, nameL1)
            val ee2 = descriptor
            val alwaysEncode2 = out.shouldEncodeElementDefault(ee2, 3) || mobile != null
            if (alwaysEncode2) out.encodeNullableSerializableElement(ee2, 3, StringSerializer, mobile)
            val ee3 = descriptor
            val alwaysEncode3 = out.shouldEncodeElementDefault(ee3, 4) || phone != null
            if (alwaysEncode3) out.encodeNullableSerializableElement(ee3, 4, StringSerializer, phone)
            val ee4 = descriptor
            val alwaysEncode4 = out.shouldEncodeElementDefault(ee4, 5) || email != null
            if (alwaysEncode4) out.encodeNullableSerializableElement(ee4, 5, StringSerializer, email)
            val ee5 = descriptor
            val alwaysEncode5 = out.shouldEncodeElementDefault(ee5, 6) || whatsapp != null
            // whatsapp is a JsonElement, so it may hold any JSON value, such as a string, number,
            // object or array. JsonElementSerializer works only with a Json encoder or decoder.
            if (alwaysEncode5) {
                out.encodeNullableSerializableElement(
                    ee5,
                    6,
                    JsonElementSerializer,
                    whatsapp
                )
            }
            // Closes the structure opened by beginStructure. With Json this writes the closing
            // brace.
            out.endStructure(descriptor)
        }
    }

    /**
     * Every field starts at null, and the decoder then reports which indices are present, in
     * whatever order the input lists them. If a key appears twice, its branch runs again and the
     * later value replaces the earlier one.
     */
    override fun deserialize(decoder: Decoder): ContactDetailsDto {
        var seen = 0
        var id: Int? = null
        var name: String? = null
        var nameL1: String? = null
        var mobile: String? = null
        var phone: String? = null
        var email: String? = null
        var whatsapp: JsonElement? = null
        decoder.run {
            val inp = beginStructure(descriptor)
            var keepGoing = true
            while (keepGoing) {
                // -1 means the object has ended. Indices 0 to 6 match descriptor positions, and
                // any other index throws UnknownFieldException.
                when (val idx = inp.decodeElementIndex(descriptor)) {
                    -1 -> keepGoing = false
                    0 -> { id = inp.decodeNullableSerializableElement(descriptor, idx, IntSerializer, id); seen = seen or 0x1 }
                    1 -> { name = inp.decodeNullableSerializableElement(descriptor, idx, StringSerializer, name); seen = seen or 0x2 }
                    2 -> { nameL1 = inp.decodeNullableSerializableElement(descriptor, idx, StringSerializer, nameL1); seen = seen or 0x4 }
                    3 -> { mobile = inp.decodeNullableSerializableElement(descriptor, idx, StringSerializer, mobile); seen = seen or 0x8 }
                    4 -> { phone = inp.decodeNullableSerializableElement(descriptor, idx, StringSerializer, phone); seen = seen or 0x10 }
                    5 -> { email = inp.decodeNullableSerializableElement(descriptor, idx, StringSerializer, email); seen = seen or 0x20 }
                    6 -> { whatsapp = inp.decodeNullableSerializableElement(descriptor, idx, JsonElementSerializer, whatsapp); seen = seen or 0x40 }
                    else -> throw UnknownFieldException(idx)
                }
            }
            inp.endStructure(descriptor)
        }
        // Every argument is passed explicitly, so constructor defaults never apply: an absent key
        // yields null.
        return ContactDetailsDto(id, name, nameL1, mobile, phone, email, whatsapp)
    }
}
