package home.data.model

/**
 * Pairs a page of new-car listings with its pagination details; both may be null.
 */
data class LatestNewCarsDomain(
    val listings: List<LatestNewCarDomain>?,
    val pagination: PaginationDomain?
)
