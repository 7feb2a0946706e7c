package app.listing.model

import app.dto.MyListingInfo

/** One page of the seller's listings: the listings and the total count of the status. */
data class ListingPage(val total: Int, val items: List<MyListingInfo>)
