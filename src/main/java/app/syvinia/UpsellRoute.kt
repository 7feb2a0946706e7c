package app.syvinia

import kotlinx.serialization.Serializable

/**
 * The upsell screen's navigation route, read back by UpsellViewModel through toRoute. Unlike
 * SyviNiaRoute (the screen after a product is applied), it carries the listing's disposition, and
 * the product slug is absent until a product has been applied.
 */
@Serializable
data class UpsellRoute(
    val listingId: Int,
    val imageUrl: String,
    val title: String,
    val price: String,
    val location: String,
    val appliedProductSlug: String?,
    val disposition: String?,
    val source: String?,
)
