package app.checkout.nav

/**
 * Navigation arguments for the upsell screen.
 */
data class UpsellNavArgs(
    val listingId: Int,
    val imageUrl: String?,
    val title: String,
    val price: String,
    val location: String?,
    val dispositionName: String,
    val appliedProductSlug: String?
)
