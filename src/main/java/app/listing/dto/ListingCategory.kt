package app.listing.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so partial category payloads decode without error.
 */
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
)
