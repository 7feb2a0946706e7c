package app.dto2

import kotlinx.serialization.Serializable

/**
 * Every property is nullable or defaults to an empty list, so a payload that omits any key still
 * decodes; absent lists become empty rather than null.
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
    val price: Map<String, Int>? = null,
    val freeAdPostingDurations: List<Int> = emptyList(),
    val allowedExpiryDurations: List<Int> = emptyList(),
    val defaultExpiryDays: String? = null,
    val isAddOn: Boolean? = null,
    val slug: String? = null,
    val isRecommended: Boolean? = null,
)
