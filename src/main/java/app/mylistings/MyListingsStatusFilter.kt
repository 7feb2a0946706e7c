package app.mylistings

import app.dto.MyListingStatus

/** Filters the my-listings screen by [status]; a null status means no status filter. */
data class MyListingsStatusFilter(val status: MyListingStatus?)
