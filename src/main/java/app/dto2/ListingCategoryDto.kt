/*
 * Holds one listing category in which every field is nullable and defaults to null, so the input
 * may omit any key. The companion's childSerializers array is indexed like the properties and
 * supplies element-typed serializers for the two properties declared only as List<*>.
 */
package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ListingCategoryDtoSerializer::class)
data class ListingCategoryDto(
    @SerialName("id")
    val id: Long? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("name_plural")
    val namePlural: String? = null,
    @SerialName("name_l1")
    val nameL1: String? = null,
    @SerialName("name_plural_l1")
    val namePluralL1: String? = null,
    @SerialName("slug")
    val slug: String? = null,
    @SerialName("logo_url")
    val logoUrl: String? = null,
    @SerialName("display_order")
    val displayOrder: Int? = null,
    @SerialName("allow_posting")
    val allowPosting: Boolean? = null,
    @SerialName("level")
    val level: Int? = null,
    @SerialName("breadcrumbs")
    val categoryBreadcrumbDtos: List<*>? = null,
    @SerialName("classification_scope")
    val classificationScope: List<*>? = null,
    @SerialName("parent_id")
    val parentId: Long? = null,
    @SerialName("purpose")
    val purpose: String? = null,
) {
    companion object {
        // Only the two list properties need lazily created serializers; the other slots stay null.
        @JvmField
        val childSerializers = arrayOfNulls<Lazy<KSerializer<*>>>(14).also {
            // Slot 10 is the eleventh property, "breadcrumbs", which is read as a list of
            // CategoryBreadcrumbDtoSerializer values. With PUBLICATION mode, the first access may
            // build the serializer on more than one thread, but only one result is kept.
            it[10] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CategoryBreadcrumbDtoSerializer) }
            // Slot 11 is "classification_scope", fixed here as a list of Long.
            it[11] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Long.serializer()) }
        }
    }
}
