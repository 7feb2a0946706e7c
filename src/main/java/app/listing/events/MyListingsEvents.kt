package app.listing.events

import app.dto.MyListingStatus

/** A status tab of the my-listings screen was picked. */
data class OnStatusSelected(val status: MyListingStatus) : ListingEvent

/** Pull to refresh: the credits and the statuses load again. */
data object OnRefresh : ListingEvent

/** The selected status's list loads again from its first page. */
data object OnReloadSelectedStatus : ListingEvent

