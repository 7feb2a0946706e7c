/*
 * Listing event carrying an optional listing id, product id and product name.
 */
package app.postad.event

import app.listing.events.ListingEvent

data class OnApplyProducts(
    val listingId: Int?,
    val productId: Int?,
    val productName: String?,
) : ListingEvent
