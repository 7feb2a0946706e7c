/*
 * Immutable product record; data class equality compares all nine fields, flags included.
 */
package app.listing4

data class ApplicableProduct(
    val id: Int,
    val title: String,
    val description: String,
    val usageType: String,
    val requiredQuantity: Int,
    val expiryDays: Int,
    val isAddOn: Boolean,
    val slug: String,
    val isRecommended: Boolean
)
