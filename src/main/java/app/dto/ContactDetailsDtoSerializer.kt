/*
 * Converts ContactDetailsDto to and from any kotlinx.serialization format as a structure of ten
 * optional, nullable elements. The descriptor fixes each element's key and its index from 0 to 9.
 * childSerializers, serialize and deserialize all address elements by those same indices, so all
 * four must change together. Writing omits null elements unless the format asks for defaults, and
 * reading gathers values in any key order before building the object. The file-level suppression
 * lets this compile against members the compiler would otherwise report as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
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

/**
 * Opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor are internal
 * serialization API, and shouldEncodeElementDefault is experimental.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ContactDetailsDtoSerializer : GeneratedSerializer<ContactDetailsDto> {
    /**
     * The serial name is what formats see, independent of this Kotlin package. Passing this lets
     * the descriptor take element descriptors from childSerializers, and the count 10 must equal
     * the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "core.model.ContactDetailsDto", this, 10,
    ).apply {
        // The order of these calls assigns the indices, so id is 0 and profile_image is 9.
        // isOptional means a missing key is not an error.
        addElement("id", isOptional = true)
        addElement("verified", isOptional = true)
        addElement("name", isOptional = true)
        addElement("name_l1", isOptional = true)
        addElement("mobile", isOptional = true)
        addElement("email", isOptional = true)
        addElement("whatsapp", isOptional = true)
        addElement("location", isOptional = true)
        addElement("location_l1", isOptional = true)
        addElement("profile_image", isOptional = true)
    }

    /**
     * Entry i must be the serializer for descriptor element i, and every entry is nullable because
     * every property may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        Boolean.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    /**
     * Each element is written when it is non-null or when the format wants defaults written.
     * Otherwise its key is left out. For example, id = 5 with all else null, on a format that
     * skips defaults, writes only the id element.
     */
    override fun serialize(encoder: Encoder, value: ContactDetailsDto) {
        val c = encoder.beginStructure(descriptor)
        if (c.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            c.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
        }
        if (c.shouldEncodeElementDefault(descriptor, 1) || value.verified != null) {
            c.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.verified)
        }
        if (c.shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
            c.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.name)
        }
        if (c.shouldEncodeElementDefault(descriptor, 3) || value.nameL1 != null) {
            c.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.nameL1)
        }
        if (c.shouldEncodeElementDefault(descriptor, 4) || value.mobile != null) {
            c.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.mobile)
        }
        if (c.shouldEncodeElementDefault(descriptor, 5) || value.email != null) {
            c.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.email)
        }
        if (c.shouldEncodeElementDefault(descriptor, 6) || value.whatsapp != null) {
            c.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.whatsapp)
        }
        if (c.shouldEncodeElementDefault(descriptor, 7) || value.location != null) {
            c.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.location)
        }
        if (c.shouldEncodeElementDefault(descriptor, 8) || value.locationL1 != null) {
            c.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.locationL1)
        }
        if (c.shouldEncodeElementDefault(descriptor, 9) || value.profileImage != null) {
            c.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.profileImage)
        }
        c.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ContactDetailsDto {
        val c = decoder.beginStructure(descriptor)
        // _i is only a loop flag, set to 0 once the decoder reports DECODE_DONE.
        var _i = 1
        // Slots start null, so any element absent from the input gives a null property.
        var f0: Int? = null
        var f1: Boolean? = null
        var f2: String? = null
        var f3: String? = null
        var f4: String? = null
        var f5: String? = null
        var f6: String? = null
        var f7: String? = null
        var f8: String? = null
        var f9: String? = null
        while (_i != 0) {
            // Any index that is neither DECODE_DONE nor 0 to 9 throws UnknownFieldException.
            val index = c.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> _i = 0
                // The current slot value is passed as the old value. If a key appears twice, the
                // later one is decoded last and replaces it for these scalar types.
                0x0 -> f0 = c.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), f0)
                0x1 -> f1 = c.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), f1)
                0x2 -> f2 = c.decodeNullableSerializableElement(descriptor, 2, String.serializer(), f2)
                0x3 -> f3 = c.decodeNullableSerializableElement(descriptor, 3, String.serializer(), f3)
                0x4 -> f4 = c.decodeNullableSerializableElement(descriptor, 4, String.serializer(), f4)
                0x5 -> f5 = c.decodeNullableSerializableElement(descriptor, 5, String.serializer(), f5)
                0x6 -> f6 = c.decodeNullableSerializableElement(descriptor, 6, String.serializer(), f6)
                0x7 -> f7 = c.decodeNullableSerializableElement(descriptor, 7, String.serializer(), f7)
                0x8 -> f8 = c.decodeNullableSerializableElement(descriptor, 8, String.serializer(), f8)
                0x9 -> f9 = c.decodeNullableSerializableElement(descriptor, 9, String.serializer(), f9)
                else -> throw UnknownFieldException(index)
            }
        }
        c.endStructure(descriptor)
        // Arguments are positional, so f0 to f9 must follow the constructor's parameter order as
        // well as the descriptor indices.
        return ContactDetailsDto(
            f0, f1, f2, f3, f4,
            f5, f6, f7, f8, f9,
        )
    }
}
