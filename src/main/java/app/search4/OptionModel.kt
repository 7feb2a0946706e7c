package app.search4

/**
 * The sort order of a car search, one constant for each core.model.SortFilter in the same order;
 * POPULAR is the default and is searched through the multi-index call. [field] is the listing
 * index's field to sort on and [value] its direction, as the query's "sort" entry writes them.
 */
enum class OptionModel(val field: String, val value: String) {
    POPULAR("_score", "desc"),
    NEWEST("posted_at", "desc"),
    OLDEST("posted_at", "asc"),
    HIGHEST_PRICE("price", "desc"),
    LOWEST_PRICE("price", "asc"),
    LATEST_MODEL_YEAR("year", "desc"),
    OLDEST_MODEL_YEAR("year", "asc"),
    LOWEST_KM("km", "asc"),
    HIGHEST_KM("km", "desc"),
}
