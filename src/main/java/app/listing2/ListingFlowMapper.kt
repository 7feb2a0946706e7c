package app.listing2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [upstream]'s results mapped through [ResponseMapper]'s [kind] into the screen's models. */
class ListingFlowMapper(
    private val upstream: Flow<*>,
    private val repository: ListingLoader,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ResponseMapper(collector, repository, kind))
    }
}
