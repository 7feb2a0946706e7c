package app.listings3

import app.search.model.LocationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import location.Location2

/** The stored locations of upstream, each emission mapped to Location2 by MappingCollector. */
class MappingFlow(
    val upstream: Flow<List<LocationEntity>>,
    val repository: ListingRepository,
    val variant: Int,
) : Flow<List<Location2>> {
    override suspend fun collect(collector: FlowCollector<List<Location2>>) {
        upstream.collect(MappingCollector(collector, repository, variant))
    }
}
