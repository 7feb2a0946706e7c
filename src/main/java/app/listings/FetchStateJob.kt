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
        // Variant 0 counts as a search and uses request type 2 with forwarding mode 3. Any other
        // variant counts as a stats call and uses type 3 with mode 6.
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
        flow.collect(ListingMapper(collector, repository, if (variant == 0) 3 else 6))
    }
}
