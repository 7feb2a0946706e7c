package app.listing2

// Deferred call that loads items from the listing API.
internal fun ListingRepository.loadItems(count: Int, skip: Int, filterValue: String) = suspend {
    // count, skip and filterValue pass through unchanged.
    api.loadItems(count, skip, filterValue)
}
