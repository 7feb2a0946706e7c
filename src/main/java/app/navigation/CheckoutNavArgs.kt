package app.navigation

/**
 * Navigation arguments for checkout
 */
data class CheckoutNavArgs(
    val listingId: Int,
    val productId: Int,
    val productTitle: String,
    val requiredQuantity: Int,
    val expiryDays: Int,
    val productSlug: String,
    val creditsUnitPrice: Double
)
