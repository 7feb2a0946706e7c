/*
 * Immutable data class bundling listing and product ids, title, quantities, slug and a credits
 * unit price.
 */
package app.checkout.nav

data class CheckoutNavArgs(
    val listingId: Int,
    val productId: Int,
    val productTitle: String,
    val requiredQuantity: Int,
    val expiryDays: Int,
    val productSlug: String,
    val creditsUnitPrice: Double
)
