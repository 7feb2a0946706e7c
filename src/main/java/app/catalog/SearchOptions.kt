package app.catalog

/**
 * How many listings each category of the search index holds (the counts AggregationSearch asks
 * for); all zero until an answer comes.
 */
data class SearchOptions(
    val cars: Int = 0,
    val motorbikes: Int = 0,
    val realEstateForSale: Int = 0,
    val realEstateForRent: Int = 0,
    val electronics: Int = 0,
)
