/*
 * Turns each emitted list of location rows into Location2 models under the user's key and passes
 * that list on to the delegate.
 */
package app.listings3

import kotlinx.coroutines.flow.FlowCollector
import app.search.model.LocationEntity
import location.Location2

class MappingCollector(
    val delegate: FlowCollector<List<Location2>>,
    val repository: ListingRepository,
    val variant: Int
) : FlowCollector<List<LocationEntity>> {
    override suspend fun emit(value: List<LocationEntity>) {
        // The key is read again for every row at emission time, so a later key change shows in the
        // next list.
        delegate.emit(value.map { it.toLocation(repository.userManager.getKey()) })
    }
}
