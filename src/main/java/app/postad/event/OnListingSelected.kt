package app.postad.event

import app.listing.events.ListingEvent

/** The listing [listingId] is chosen for the my-listing detail screen, which loads it. */
data class OnListingSelected(val listingId: Int) : ListingEvent
