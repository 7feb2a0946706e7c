/*
 * Holds one product's id, texts, required quantity and price, expiry days, slug and free flag.
 */
package upsell.domain.model

data class ApplicableProduct(
    val id: Int,
    val title: String,
    val description: String,
    val requiredQuantity: Int,
    val requiredPrice: Int,
    val expiryDays: Int,
    val slug: String,
    val isFree: Boolean
)
