/*
 * Wraps id-keyed listing calls in suspend lambdas; itemDetailsCall and reloadItemDetailsCall send
 * the same getListing request.
 */
package app.listing2

// Deferred single-item calls on the listing API.

internal fun ListingLoader.itemCall(id: Int) = suspend {
    api.getApplicableProducts(id)
}

internal fun ListingLoader.itemDetailsCall(id: Int) = suspend {
    api.getListing(id)
}

internal fun ListingLoader.reloadItemDetailsCall(id: Int) = suspend {
    api.getListing(id)
}

internal fun ListingLoader.publishItemCall(id: Int) = suspend {
    api.publishListing(id)
}
