/*
 * Upgrade option with applied and applicable flags.
 */
package app.listing4

/**
 * Every field except title, slug and the two flags is nullable.
 */
data class Upgrade(
    val title: String,
    val description: String?,
    val slug: String,
    val isApplied: Boolean,
    val isApplicable: Boolean,
    val hoursLeft: Long?,
    val productId: Int?,
    val expiryDays: Int?,
    val requiredCredits: Int?,
    val availableCredits: Int?,
    val creditUnitPrice: Double?
)
