/*
 * Builds search state from arrays of upstream values and emits exactly one value per call. Case 0
 * unpacks thirteen values by fixed position into a ListingUiState. Every other caseIndex picks one
 * element from an array of o7.c_2 values. No state is kept between calls.
 */
package app.search

import core.model.enums.CarConditionEnum
import core.model.result.ResultState
import domain.location.model.Location
import domain.make.model.Make
import domain.model.model.ModelWithMake
import domain.model.model.ModelWithMakeAndVariants
import kotlinx.coroutines.flow.FlowCollector
import search.data.model.CarSelection
import search.data.model.DynamicFilters
import core.model.SortFilter

/**
 * caseIndex alone selects the branch; the class holds nothing else.
 */
class SearchStateEmitter(
    private val caseIndex: Int,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, arguments: Array<Any?>) {
        when (caseIndex) {
            0 -> {
                // Positions 0 to 12 must match the upstream order exactly; a mismatch throws
                // ClassCastException here, before anything is emitted.
                val selectedCarCondition = arguments[0] as CarConditionEnum
                val topBrands = arguments[1] as ResultState<List<Make>>
                val topModels = arguments[2] as ResultState<List<ModelWithMakeAndVariants>>
                val topCities = arguments[3] as ResultState<List<Location>>
                val allCities = arguments[4] as ResultState<List<Location>>
                val dynamicFilters = arguments[5] as DynamicFilters
                val selectedChoices = arguments[6] as List<Triple<String, String, String>>
                val selectedRanges = arguments[7] as Map<String, Pair<String, String>>
                val selectedSort = arguments[8] as SortFilter
                val selectedCars = arguments[9] as List<CarSelection>
                val allBrands = arguments[10] as ResultState<List<Make>>
                val selectedModels = arguments[11] as ResultState<List<ModelWithMake>>
                val allModels = arguments[12] as ResultState<List<ModelWithMake>>
                // Arguments must follow caseIndex0's parameter order. Pairs such as topBrands and
                // allBrands share a type, so swapping them would still compile.
                this.caseIndex0(
                    collector,
                    selectedCarCondition,
                    topBrands,
                    topModels,
                    topCities,
                    allCities,
                    dynamicFilters,
                    selectedChoices,
                    selectedRanges,
                    selectedSort,
                    selectedCars,
                    allBrands,
                    selectedModels,
                    allModels,
                )
            }
            else -> this.caseIndex1(collector, arguments)
        }
    }

    private suspend fun caseIndex0(
        collector: FlowCollector<Any?>,
        selectedCarCondition: CarConditionEnum,
        topBrands: ResultState<List<Make>>,
        topModels: ResultState<List<ModelWithMakeAndVariants>>,
        topCities: ResultState<List<Location>>,
        allCities: ResultState<List<Location>>,
        dynamicFilters: DynamicFilters,
        selectedChoices: List<Triple<String, String, String>>,
        selectedRanges: Map<String, Pair<String, String>>,
        selectedSort: SortFilter,
        selectedCars: List<CarSelection>,
        allBrands: ResultState<List<Make>>,
        selectedModels: ResultState<List<ModelWithMake>>,
        allModels: ResultState<List<ModelWithMake>>,
    ) {
        // Each value is forwarded unchanged by name, with no filtering or defaults applied.
        collector.emit(
            ListingUiState(
                selectedCarCondition = selectedCarCondition,
                topBrands = topBrands,
                topModels = topModels,
                topCities = topCities,
                allCities = allCities,
                dynamicFilters = dynamicFilters,
                selectedChoices = selectedChoices,
                selectedRanges = selectedRanges,
                selectedSort = selectedSort,
                selectedCars = selectedCars,
                allBrands = allBrands,
                selectedModels = selectedModels,
                allModels = allModels,
            ),
        )
    }

    private suspend fun caseIndex1(collector: FlowCollector<Any?>, arguments: Array<Any?>) {
        val results = arguments as Array<o7.c_2>
        // Emits the first state that differs from the default one, or the default itself.
        collector.emit(results.firstOrNull { it != o7.a_2.a } ?: o7.a_2.a)
    }
}
