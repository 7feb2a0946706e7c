/*
 * Reduces each upstream Result carrying a pair to a Result of just the listings and forwards it,
 * while mirroring progress into the view model's page state and tracking views. The mode is the
 * page number from SearchRequestMapper, so mode 1 means a first-page load.
 */
package app.search

import app.listing.ListingModel
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ResultCollector(
    private val upstream: FlowCollector<Result<List<ListingModel>>>,
    private val shouldUpdateState: Boolean,
    private val viewModel: CarSearchViewModel,
    private val mode: Int,
    private val isLoaded: Ref.BooleanRef
) : FlowCollector<Result<Pair<Any?, List<ListingModel>>>> {
    override suspend fun emit(value: Result<Pair<Any?, List<ListingModel>>>) {
        val trackedIds = viewModel.trackedListingIds
        val state = viewModel.page
        val result: Result<List<ListingModel>> = when (value) {
            is Error -> {
                if (shouldUpdateState) state.value = Error(value.exception)
                Error(value.exception)
            }

            Loading -> {
                // A first-page load starts over.
                if (mode == 1) {
                    isLoaded.element = false
                    trackedIds.clear()
                    if (shouldUpdateState) state.value = Loading
                }
                Loading
            }

            is Success -> {
                val data = value.data
                val listings = data.second
                // Empty pages skip both the id recording and the two tracking calls.
                if (listings.isNotEmpty()) {
                    trackedIds.addAll(
                        listings.map { it.listingId }.filterNotNull()
                    )
                    viewModel.trackListingsView(listings)
                    viewModel.trackPageView(listings)
                }
                // Unlike the Error and Loading branches, this write ignores shouldUpdateState, so
                // page one's success always replaces the page state with the pair's first element,
                // and later pages never touch it.
                if (mode == 1) state.value = Success(data.first)
                Success(listings)
            }
        }
        upstream.emit(result)
    }
}
