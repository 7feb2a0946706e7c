/*
 * Describes a listing category: localized names, display and posting settings, hierarchy data such
 * as level, parentId and breadcrumbs, and a classification scope, all optional. Encoding and
 * decoding go through ListingCategorySerializer, named in the annotation, not a plugin-generated
 * serializer.
 */
package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ListingCategorySerializer::class)
data class ListingCategory(
    val id: Int? = null,
    val name: String? = null,
    val namePlural: String? = null,
    val nameL1: String? = null,
    val namePluralL1: String? = null,
    val slug: String? = null,
    val logoUrl: String? = null,
    val displayOrder: Int? = null,
    val allowPosting: Boolean? = null,
    val level: Int? = null,
    val breadcrumbs: List<Breadcrumb>? = null,
    val classificationScope: List<String>? = null,
    val parentId: Int? = null,
    val purpose: String? = null,
    val purposeL1: String? = null,
) {
    /**
     * The 15 slots line up by position with the 15 constructor properties, and only the two list
     * fields get an entry while the rest stay null. PUBLICATION mode lets concurrent first reads
     * each build a serializer, but only one result is kept.
     */
    companion object {
        /** Serializers of the two list fields (10 breadcrumbs, 11 classificationScope), built on first use. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(15).also {
            it[10] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ListingCategoryBreadcrumbSerializer) }
            it[11] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
        }
    }
}
