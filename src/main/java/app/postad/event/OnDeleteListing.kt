/*
 * Listing event for deleting a listing, with a nullable id and a nullable reason.
 */
package app.postad.event

import app.dto.DeleteReason
import app.listing.events.ListingEvent

data class OnDeleteListing(val listingId: Int?, val deleteReason: DeleteReason?) : ListingEvent
