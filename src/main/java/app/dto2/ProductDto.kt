/*
 * Holds a product entry for a serialized format through @Serializable, with snake_case keys mapped
 * to camelCase properties by @SerialName.
 */
package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any key may be absent on read. The two duration lists default
 * to empty rather than null, while the maps stay null when missing.
 */
@Serializable
data class ProductDto(

    val id: Int? = null,
    val title: String? = null,
    @SerialName("title_l1") val titleL1: String? = null,
    val description: String? = null,
    @SerialName("description_l1") val descriptionL1: String? = null,
    @SerialName("usage_type") val usageType: String? = null,
    @SerialName("required_quantity") val requiredQuantity: Map<String, Int>? = null,
    val price: Map<String, Double>? = null,
    @SerialName("free_ad_posting_durations") val freeAdPostingDurations: List<Int> = emptyList(),
    @SerialName("allowed_expiry_durations") val allowedExpiryDurations: List<Int> = emptyList(),
    @SerialName("default_expiry_days") val defaultExpiryDays: String? = null,
    @SerialName("is_add_on") val isAddOn: Boolean? = null,
    val slug: String? = null,
    @SerialName("is_recommended") val isRecommended: Boolean? = null,
)
