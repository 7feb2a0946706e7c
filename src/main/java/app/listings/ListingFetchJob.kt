/*
 * Counts a listing fetch on the shared repository, runs IndexQueryCoroutine through the
 * repository's executor, and forwards every value that flow emits to the collector.
 */
package app.listings

import app.result.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ListingFetchJob(
    private val sectionId: Int,
    private val revisionId: Int,
    private val relatedKey: String?,
    private val relatedType: String,
    private val videoKey: String,
    private val repository: SearchRepository,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Result<Any?>>,
        flag: Any?,
    ) {
        // A flag that is not a Boolean throws ClassCastException here, before anything is counted.
        flag as Boolean
        repository.listingCount++
        val flow = repository.serviceExecutor.executeAsFlow(
            IndexQueryCoroutine(sectionId, revisionId, relatedKey, relatedType, videoKey, repository)
        )
        collector.emitAll(flow)
    }
}
