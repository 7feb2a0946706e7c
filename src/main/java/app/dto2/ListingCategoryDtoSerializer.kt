/*
 * Converts ListingCategoryDto to and from a kotlinx.serialization structure of 14 optional
 * elements. The descriptor fixes the key and index of each element. serialize, deserialize and
 * childSerializers all address elements by those same indices, so all three must change together
 * with the constructor's parameter order. Elements 10 and 11 use list serializers read lazily from
 * ListingCategoryDto.childSerializers, and the rest use built-in primitive serializers. serialize
 * walks the indices in order, while deserialize accepts keys in whatever order the input gives
 * until the decoder signals the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ListingCategoryDtoSerializer : GeneratedSerializer<ListingCategoryDto> {
    /**
     * The count 14 must equal the number of addElement calls. The true flag marks every element
     * optional, so input that lacks any key still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ListingCategoryDto", this, 14).apply {
            addElement("id", true)
            addElement("name", true)
            addElement("name_plural", true)
            addElement("name_l1", true)
            addElement("name_plural_l1", true)
            addElement("slug", true)
            addElement("logo_url", true)
            addElement("display_order", true)
            addElement("allow_posting", true)
            addElement("level", true)
            addElement("breadcrumbs", true)
            addElement("classification_scope", true)
            addElement("parent_id", true)
            addElement("purpose", true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // This table is indexed by element number; only slots 10 and 11 are read here, and the !!
        // throws if either is null. Each returned serializer is made nullable because every
        // property can hold null.
        val childSerializers = ListingCategoryDto.childSerializers
        return arrayOf(LongSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
            IntSerializer.nullable, BooleanSerializer.nullable, IntSerializer.nullable,
            (childSerializers[10]!!.value as KSerializer<List<*>>).nullable,
            (childSerializers[11]!!.value as KSerializer<List<*>>).nullable,
            LongSerializer.nullable, StringSerializer.nullable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ListingCategoryDto) {
        val purpose = value.purpose
        val parentId = value.parentId
        val classificationScope = value.classificationScope
        val breadcrumbs = value.categoryBreadcrumbDtos
        val level = value.level
        val allowPosting = value.allowPosting
        val displayOrder = value.displayOrder
        val logoUrl = value.logoUrl
        val slug = value.slug
        val namePluralL1 = value.namePluralL1
        val nameL1 = value.nameL1
        val namePlural = value.namePlural
        val name = value.name
        val id = value.id
        // beginStructure must come before any element is written and endStructure after the last
        // one; elements go out in index order 0 to 13.
        val composite = encoder.beginStructure(descriptor)
        val childSerializers = ListingCategoryDto.childSerializers
        // An element is written when its value is non-null or when the format asks for defaults to
        // be encoded. For example, with defaults off, name = null writes no name key at all, while
        // name = "x" writes it.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || id != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, LongSerializer, id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || name != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || namePlural != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, namePlural)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || nameL1 != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, nameL1)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || namePluralL1 != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, namePluralL1)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || slug != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, slug)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || logoUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, logoUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || displayOrder != null) {
            // displayOrder and level use IntSerializer, allowPosting uses BooleanSerializer, and
            // id and parentId use LongSerializer. A type change in the class must be mirrored in
            // these calls and in childSerializers.
            composite.encodeNullableSerializableElement(descriptor, 7, IntSerializer, displayOrder)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || allowPosting != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, BooleanSerializer, allowPosting)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || level != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, IntSerializer, level)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || breadcrumbs != null) {
            // The unchecked cast lets the lazily built list serializer accept the value, and its
            // element type is not checked at compile time. The property categoryBreadcrumbDtos is
            // written under the key breadcrumbs.
            composite.encodeNullableSerializableElement(descriptor, 10, childSerializers[10]!!.value as KSerializer<List<*>>, breadcrumbs)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 11) || classificationScope != null) {
            // classificationScope goes through slot 11 of the same table, not slot 10.
            composite.encodeNullableSerializableElement(descriptor, 11, childSerializers[11]!!.value as KSerializer<List<*>>, classificationScope)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 12) || parentId != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, LongSerializer, parentId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 13) || purpose != null) {
            // purpose at index 13 is the last element, which matches the descriptor count of 14.
            composite.encodeNullableSerializableElement(descriptor, 13, StringSerializer, purpose)
        }
        composite.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ListingCategoryDto {
        // The locals below start as null and are filled only for keys that the input contains.
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = ListingCategoryDto.childSerializers
        // allowPosting's local is declared first, but the constructor call below puts every value
        // back in parameter order.
        var allowPosting: Boolean? = null
        var purpose: String? = null
        var parentId: Long? = null
        var classificationScope: List<*>? = null
        var level: Int? = null
        var breadcrumbs: List<*>? = null
        var name: String? = null
        var namePlural: String? = null
        var nameL1: String? = null
        var namePluralL1: String? = null
        var slug: String? = null
        var logoUrl: String? = null
        var displayOrder: Int? = null
        var id: Long? = null
        // Bit mask of the elements present in the input.
        var i = 0
        var reading = true
        while (reading) {
            // decodeElementIndex returns the descriptor index of the next key, or -1 when the
            // structure ends. Any other value, such as an index past 13 or a format's code for an
            // unknown key, reaches the else branch and throws UnknownFieldException.
            val v = composite.decodeElementIndex(descriptor)
            when (v) {
                -1 -> reading = false
                0 -> {
                    id = composite.decodeNullableSerializableElement(descriptor, 0, LongSerializer, id)
                    // Element n sets bit 1 shl n. For example, id at index 0 sets 1 and purpose at
                    // index 13 sets 0x2000, so input with both gives a mask of 0x2001.
                    i = i or 1
                }
                1 -> {
                    name = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
                    i = i or 2
                }
                2 -> {
                    namePlural = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, namePlural)
                    i = i or 4
                }
                3 -> {
                    nameL1 = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, nameL1)
                    i = i or 8
                }
                4 -> {
                    namePluralL1 = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, namePluralL1)
                    i = i or 0x10
                }
                5 -> {
                    slug = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, slug)
                    i = i or 0x20
                }
                6 -> {
                    logoUrl = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, logoUrl)
                    i = i or 0x40
                }
                7 -> {
                    displayOrder = composite.decodeNullableSerializableElement(descriptor, 7, IntSerializer, displayOrder)
                    i = i or 0x80
                }
                8 -> {
                    allowPosting = composite.decodeNullableSerializableElement(descriptor, 8, BooleanSerializer, allowPosting)
                    i = i or 0x100
                }
                9 -> {
                    level = composite.decodeNullableSerializableElement(descriptor, 9, IntSerializer, level)
                    i = i or 0x200
                }
                10 -> {
                    // Slots 10 and 11 decode through the same lazy list serializers used when
                    // encoding, so both directions share one element format.
                    breadcrumbs = composite.decodeNullableSerializableElement(descriptor, 10, childSerializers[10]!!.value as KSerializer<List<*>>, breadcrumbs)
                    i = i or 0x400
                }
                11 -> {
                    classificationScope = composite.decodeNullableSerializableElement(descriptor, 11, childSerializers[11]!!.value as KSerializer<List<*>>, classificationScope)
                    i = i or 0x800
                }
                12 -> {
                    parentId = composite.decodeNullableSerializableElement(descriptor, 12, LongSerializer, parentId)
                    i = i or 0x1000
                }
                13 -> {
                    purpose = composite.decodeNullableSerializableElement(descriptor, 13, StringSerializer, purpose)
                    i = i or 0x2000
                }
                else -> throw UnknownFieldException(v)
            }
        }
        // endStructure runs once the loop has seen -1 and before the object is built.
        composite.endStructure(descriptor)
        // Every field defaults to null, so one left unread stays null.
        return ListingCategoryDto(id, name, namePlural, nameL1, namePluralL1, slug, logoUrl, displayOrder, allowPosting, level,
            breadcrumbs, classificationScope, parentId, purpose)
    }
}
