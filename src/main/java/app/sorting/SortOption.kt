package app.sorting

/** A sort order that the sort options offer; NEWEST is the one a click without its own order sends. */
enum class SortOption {
    PRICE_ASCENDING,
    MILEAGE_ASCENDING,
    PRICE_DESCENDING,
    MILEAGE_DESCENDING,
    OLDEST,
    NEWEST,
}
