/*
 * Converts ListingCategory to and from a structured format as fifteen optional, nullable elements.
 * Most elements are Int, String or Boolean. Two are lists: breadcrumbs holds Breadcrumb entries
 * and classification_scope holds Strings. Their serializers come from slots 10 and 11 of
 * ListingCategory.childSerializers, unwrapped from Lazy holders on each use. The descriptor's
 * index order is shared by childSerializers, serialize and deserialize. serialize writes the
 * fields inside one structure. deserialize gathers the elements into locals in any order and
 * builds the category only after the decoder signals the end of the structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ListingCategorySerializer : GeneratedSerializer<ListingCategory> {
    /**
     * Fifteen elements in all. Keys with underscores pair with camelCase fields, for example
     * "name_plural_l1" with namePluralL1, "display_order" with displayOrder and "parent_id" with
     * parentId. The index of each addElement call is the index used below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "mylisting.data.dto.response.ListingCategory",
        this,
        15
    ).apply {
        addElement(name = "id", true)
        addElement(name = "name", true)
        addElement(name = "name_plural", true)
        addElement(name = "name_l1", true)
        addElement(name = "name_plural_l1", true)
        addElement(name = "slug", true)
        addElement(name = "logo_url", true)
        addElement(name = "display_order", true)
        addElement(name = "allow_posting", true)
        addElement(name = "level", true)
        addElement(name = "breadcrumbs", true)
        addElement(name = "classification_scope", true)
        addElement(name = "parent_id", true)
        addElement(name = "purpose", true)
        addElement(name = "purpose_l1", true)
    }

    /**
     * The returned types describe the elements. Index 8 is Boolean, indexes 10 and 11 are lists,
     * and indexes 0, 7, 9 and 12 are Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only slots 10 and 11 of the shared array are read, and the !! on each throws if that
        // slot is null.
        val p = ListingCategory.childSerializers
        return arrayOf(
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Boolean.serializer().nullable,
            Int.serializer().nullable,
            (p[10]!!.value as KSerializer<List<Breadcrumb>>).nullable,
            (p[11]!!.value as KSerializer<List<String>>).nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: ListingCategory) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val p = ListingCategory.childSerializers
        // Each field is written when it is non-null, or when it is null and the format asks for
        // default values. With defaults off, a category whose only set fields are id 5 and
        // allowPosting false writes just those two elements.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.id != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 0, Int.serializer(), value.id)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 1, String.serializer(), value.name)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.namePlural != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 2, String.serializer(), value.namePlural)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.nameL1 != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 3, String.serializer(), value.nameL1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.namePluralL1 != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 4, String.serializer(), value.namePluralL1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.slug != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 5, String.serializer(), value.slug)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || value.logoUrl != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 6, String.serializer(), value.logoUrl)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || value.displayOrder != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 7, Int.serializer(), value.displayOrder)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || value.allowPosting != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 8, Boolean.serializer(), value.allowPosting)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || value.level != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 9, Int.serializer(), value.level)
        }
        // The unchecked cast assumes slot 10 serializes List<Breadcrumb>. A mismatch only shows at
        // runtime, while this element is being encoded.
        if (output.shouldEncodeElementDefault(serialDesc, 10) || value.breadcrumbs != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 10, p[10]!!.value as KSerializer<List<Breadcrumb>>, value.breadcrumbs)
        }
        // Slot 11 must likewise serialize List<String>, holding the classification_scope entries.
        if (output.shouldEncodeElementDefault(serialDesc, 11) || value.classificationScope != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 11, p[11]!!.value as KSerializer<List<String>>, value.classificationScope)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 12) || value.parentId != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 12, Int.serializer(), value.parentId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 13) || value.purpose != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 13, String.serializer(), value.purpose)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 14) || value.purposeL1 != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 14, String.serializer(), value.purposeL1)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): ListingCategory {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        // The shared array is read again because the branches for indexes 10 and 11 below need its
        // list serializers.
        val p = ListingCategory.childSerializers
        var local0: Int? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: Int? = null
        var local8: Boolean? = null
        var local9: Int? = null
        var local10: List<Breadcrumb>? = null
        var local11: List<String>? = null
        var local12: Int? = null
        var local13: String? = null
        var local14: String? = null
        var index = 0
        do {
            // An index of -1 ends the loop, and an index outside 0..14 raises
            // UnknownFieldException. A key missing from the input leaves its local null. A
            // repeated key hands the earlier value to the decoder as the old value.
            index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> break
                0 -> local0 = input.decodeNullableSerializableElement(serialDesc, 0, Int.serializer(), local0)
                1 -> local1 = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), local1)
                2 -> local2 = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), local2)
                3 -> local3 = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), local3)
                4 -> local4 = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), local4)
                5 -> local5 = input.decodeNullableSerializableElement(serialDesc, 5, String.serializer(), local5)
                6 -> local6 = input.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), local6)
                7 -> local7 = input.decodeNullableSerializableElement(serialDesc, 7, Int.serializer(), local7)
                8 -> local8 = input.decodeNullableSerializableElement(serialDesc, 8, Boolean.serializer(), local8)
                9 -> local9 = input.decodeNullableSerializableElement(serialDesc, 9, Int.serializer(), local9)
                // A present breadcrumbs array is decoded element by element through the Breadcrumb
                // serializer held in slot 10.
                10 -> local10 = input.decodeNullableSerializableElement(serialDesc, 10, p[10]!!.value as KSerializer<List<Breadcrumb>>, local10)
                11 -> local11 = input.decodeNullableSerializableElement(serialDesc, 11, p[11]!!.value as KSerializer<List<String>>, local11)
                12 -> local12 = input.decodeNullableSerializableElement(serialDesc, 12, Int.serializer(), local12)
                13 -> local13 = input.decodeNullableSerializableElement(serialDesc, 13, String.serializer(), local13)
                14 -> local14 = input.decodeNullableSerializableElement(serialDesc, 14, String.serializer(), local14)
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        input.endStructure(serialDesc)
        // Locals are passed by position in element index order. With {"id": 5, "breadcrumbs": []},
        // for example, the result has id 5, an empty breadcrumbs list and every other field null.
        return ListingCategory(local0, local1, local2, local3, local4, local5, local6, local7, local8, local9, local10, local11, local12, local13, local14)
    }

}
