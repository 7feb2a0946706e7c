package app.search4

/**
 * The sort order of a car search, one constant for each core.model.SortFilter in the same order;
 * POPULAR is the default and is searched through the multi-index call.
 */
enum class OptionModel {
    POPULAR,
    NEWEST,
    OLDEST,
    HIGHEST_PRICE,
    LOWEST_PRICE,
    LATEST_MODEL_YEAR,
    OLDEST_MODEL_YEAR,
    LOWEST_KM,
    HIGHEST_KM,
}
