package app.listing2

// Deferred call that loads items from the listing API.
internal fun ListingLoader.loadItems(page: Int, pageSize: Int, status: String?) = suspend {
    // page, pageSize and status pass through unchanged.
    api.getListings(page, pageSize, status)
}
