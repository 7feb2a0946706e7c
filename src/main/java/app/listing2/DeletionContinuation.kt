package app.listing2

// Deferred calls on the listing API that take no item id.

internal fun ListingRepository.itemsCall() = suspend {
    api.getItems()
}

internal fun ListingRepository.deletionCall() = suspend {
    // The type argument is fixed to 1 and "deletion".
    api.getByType(1, "deletion")
}

internal fun ListingRepository.statusCall() = suspend {
    api.getStatus()
}
