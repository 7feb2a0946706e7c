/*
 * A cold Flow that wraps each collector in a new ResultCollector with the same settings and
 * collects the upstream search through it, so the reshaping and state updates run once for each
 * collection.
 */
package app.search

import app.listing.ListingModel
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ResultFlow(
    private val upstream: Flow<Result<Pair<Any?, List<ListingModel>>>>,
    private val shouldUpdateState: Boolean,
    private val viewModel: CarSearchViewModel,
    private val mode: Int,
    private val isLoaded: Ref.BooleanRef
) : Flow<Result<List<ListingModel>>> {
    override suspend fun collect(collector: FlowCollector<Result<List<ListingModel>>>) {
        val wrapper = ResultCollector(collector, shouldUpdateState, viewModel, mode, isLoaded)
        upstream.collect(wrapper)
    }
}
