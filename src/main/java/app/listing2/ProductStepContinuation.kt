package app.listing2

// Deferred single-item calls on the listing API.

internal fun ListingRepository.itemCall(id: Int) = suspend {
    api.getItem(id)
}

internal fun ListingRepository.itemDetailsCall(id: Int) = suspend {
    api.getItemDetails(id)
}

/**
 * Issues the same request as itemDetailsCall.
 */
internal fun ListingRepository.reloadItemDetailsCall(id: Int) = suspend {
    api.getItemDetails(id)
}

internal fun ListingRepository.removeItemCall(id: Int) = suspend {
    api.removeItem(id)
}
