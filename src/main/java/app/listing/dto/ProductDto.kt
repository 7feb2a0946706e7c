package app.listing.dto

import kotlinx.serialization.Serializable

/**
 * The two duration lists default to empty rather than null, so callers can iterate them without a
 * null check.
 */
@Serializable
data class ProductDto(
    val id: Int? = null,
    val title: String? = null,
    val titleL1: String? = null,
    val description: String? = null,
    val descriptionL1: String? = null,
    val usageType: String? = null,
    val requiredQuantity: Map<String, Int>? = null,
    val price: Map<String, Double>? = null,

    val freeAdPostingDurations: List<Int> = emptyList(),

    val allowedExpiryDurations: List<Int>  = emptyList(),

    val defaultExpiryDays: String? = null,
    val isAddOn: Boolean? = null,
    val slug: String? = null,
    val isRecommended: Boolean? = null
)
