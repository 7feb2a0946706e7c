package app.listings

import kotlinx.coroutines.flow.FlowCollector

internal class FetchStateJob(
    private val variant: Int,
    private val query: String?,
    private val listingType: String,
    private val repository: SearchRepository,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, flag: Any?) {
        // Unlike the Kotlin `is` check, this cast throws if flag is null or not a Boolean.
        flag as Boolean
        // Variant 0 counts as a search and uses request type 2, the listing's record mapped as the
        // record fetch maps it (ListingMapper kind 0: the make, model, year and the like that the
        // record holds in its dynamic fields come to the top; kind 3 left them out, so a cached
        // listing refreshed by it lost its car details). Any other variant counts as a stats call
        // and uses type 3 with mode 6.
        val requestType = if (variant == 0) {
            repository.searchCount++
            2
        } else {
            repository.statsCount++
            3
        }
        val flow = repository.serviceExecutor.executeAsFlow(
            FetchRecordCoroutine(requestType, query, listingType, repository)
        )
        flow.collect(ListingMapper(collector, repository, if (variant == 0) 0 else 6))
    }
}
