/*
 * Models a product's details decoded from JSON by kotlinx.serialization, with each property read
 * from the key named in its SerialName annotation.
 */
package app.upsell.applyproducts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Scalars default to null and collections to empty, so a missing key never makes decoding fail,
 * and callers must handle both cases. requiredQuantity and price map string keys from the JSON to
 * float amounts.
 */
@Serializable

data class ProductsDetailsDto(
    @SerialName("id") val id: Int? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("title_l1") val titleL1: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("description_l1") val descriptionL1: String? = null,
    @SerialName("usage_type") val usageType: String? = null,
    @SerialName("required_quantity") val requiredQuantity: Map<String, Float> = emptyMap(),
    @SerialName("price") val price: Map<String, Float> = emptyMap(),
    @SerialName("free_ad_posting_durations") val freeAdPostingDurations: List<Int> = emptyList(),
    @SerialName("allowed_expiry_durations") val allowedExpiryDurations: List<Int> = emptyList(),
    @SerialName("default_expiry_days") val defaultExpiryDays: String? = null,
    @SerialName("is_add_on") val isAddOn: Boolean? = null,
    @SerialName("slug") val slug: String? = null,
    @SerialName("is_recommended") val isRecommended: Boolean? = null
)
