package app.listing2

// Deferred calls on the listing API that take no item id.

internal fun ListingLoader.itemsCall() = suspend {
    // The seller's credit consumption summary.
    api.getConsumptionSummary()
}

internal fun ListingLoader.deletionCall() = suspend {
    // The type argument is fixed to 1 and "deletion".
    api.getReasons(1, "deletion")
}

internal fun ListingLoader.statusCall() = suspend {
    // The listings summary: the statuses and the count of each.
    api.getListingsSummary()
}
