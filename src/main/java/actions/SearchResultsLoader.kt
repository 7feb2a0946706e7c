package actions

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import app.carsearch.StateSetterCollector
import app.search.ListingUiState
import core.model.enums.CarConditionEnum
import kotlinx.coroutines.flow.Flow

/**
 * Called inside a produceState scope to collect car-listing results
 * from either standard search or good-deal mode.
 *
 * @param mode  0 = standard search, otherwise good-deal mode
 * @param repository  list of filter triples representing the current filter selection
 * @param fetchUseCase  invoke(condition, filters, filterMap, selectedCars) → Flow<Any?>
 * @param filters  the carsearch filter map
 * @param searchParams  listing UI state containing the selected cars
 * @param conditionState  mutable state holding the selected [CarConditionEnum]
 */
class SearchResultsLoader(
    private val mode: Int,
    private val repository: MutableList<Triple<String, String, String>>,
    private val fetchUseCase: (CarConditionEnum, List<Triple<String, String, String>>, SnapshotStateMap<String, Pair<String, String>>, Any?) -> Flow<Any?>,
    private val filters: SnapshotStateMap<String, Pair<String, String>>,
    private val searchParams: ListingUiState,
    private val conditionState: MutableState<CarConditionEnum>
) {
    /**
     * Blocks until the returned flow completes, feeding each emission to a StateSetterCollector
     * tagged 6 or 7 by mode.
     */
    suspend fun load(scope: ProduceStateScope<Any?>) {
        when (mode) {
            0 -> {
                // Standard search
                fetchUseCase(
                    conditionState.value,
                    repository,
                    filters,
                    searchParams.selectedCars
                ).collect(StateSetterCollector(scope, 6))
            }
            else -> {
                // Good-deal mode
                val modifiableList = repository.toMutableList()

                // Ensure special/good_deal flag is present
                if (modifiableList.none { it.first == "special" && it.second == "good_deal" }) {
                    // The flag is added to a copy only when it is absent, so repeated loads never
                    // duplicate it and the caller's repository list is not mutated.
                    modifiableList.add(Triple("special", "good_deal", ""))
                }

                // Runs the same use case as standard search; only the filter list and the
                // collector tag differ.
                fetchUseCase(
                    conditionState.value,
                    modifiableList,
                    filters,
                    searchParams.selectedCars
                ).collect(StateSetterCollector(scope, 7))
            }
        }
    }
}
