/*
 * Runs a car search for the current condition and collects the resulting flow into a
 * StateSetterCollector. Brand and model filters are dropped first. Variant 0 queries with the rest
 * and collector index 0. Any other variant ensures a special/good_deal filter is present and uses
 * index 1.
 */
package app.carsearch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import core.model.enums.CarConditionEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CarListingLoader(
    private val variant: Int,
    private val filters: SnapshotStateList<Triple<String, String, String>>,
    private val searchFlow: (CarConditionEnum, List<Triple<String, String, String>>, ItemMap, SnapshotStateList<Triple<String, String, String>>) -> Flow<*>,
    private val itemMap: ItemMap,
    private val extraFilters: SnapshotStateList<Triple<String, String, String>>,
    private val condition: MutableState<CarConditionEnum>,
) {
    /**
     * Suspends until the search flow completes.
     */
    suspend fun CoroutineScope.load() {
        val maxYear = app.carsearch.maxYear
        val value = condition.value
        // E.g. (brand,X), (year,Y) becomes just (year,Y).
        val list = filters.filter{ it.first != "brand" && it.first != "model" };

        if(variant == 0){
            searchFlow(value, list, itemMap, extraFilters).collect(StateSetterCollector(this, 0));
        }else{
            val newList = list.toMutableList()
            // Make sure the "good deal" special filter is always part of the query
            var found = false
            newList.forEach { filter ->
                if (filter.first == "special" && filter.second == "good_deal") {
                    found = true
                    return@forEach
                }
            }
            // Added only when absent, so an existing good_deal entry is not duplicated.
            if (!found) {
                newList.add(Triple("special", "good_deal", ""))
            }
            searchFlow(condition.value, newList, itemMap, extraFilters).collect(StateSetterCollector(this, 1));
        }
    }
}
