/*
 * Turns arrays of upstream values into UI state for the search screen and emits one value per call
 * to the collector. Case 0 packs five make and model results into a MakeModelUiState. Any other
 * caseIndex treats the five values as the current filter selection. It pushes that selection to
 * the listing repository and records it on the view model. It then emits a listing state whose
 * callbacks all close over that same selection.
 */
package app.search

import core.model.enums.CarConditionEnum
import core.model.result.ResultState
import domain.model.model.ModelWithMakeAndVariants
import domain.variant.model.Variant
import kotlinx.coroutines.flow.FlowCollector
import listingstate.createListingState
import search.data.model.CarSelection
import core.model.SortFilter
import java.util.UUID
import kotlin.jvm.internal.Ref

class SearchFilterUpdater(
    private val caseIndex: Int,
    private val viewModel: SearchViewModel,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, arguments: Array<Any?>) {
        when (caseIndex) {
            0 -> this.caseIndex0(collector, arguments)
            else -> {
                val choices = arguments[0] as List<Triple<String, String, String>>
                val ranges = arguments[1] as Map<String, Pair<String, String>>
                val sort = arguments[2] as SortFilter
                val condition = arguments[3] as CarConditionEnum
                val selectedCars = arguments[4] as List<CarSelection>
                this.caseIndex1(collector, choices, ranges, sort, condition, selectedCars)
            }
        }
    }

    private suspend fun caseIndex0(collector: FlowCollector<Any?>, arguments: Array<Any?>) {
        // Array positions are fixed: 0 variants, 1 models, 2 searched, 3 top, 4 selected, and the
        // constructor below takes them in a different order.
        val results = arguments as Array<ResultState<*>>
        val variants = results[0] as ResultState<List<Variant>>
        val models = results[1] as ResultState<List<ModelWithMakeAndVariants>>
        val searchedModels = results[2] as ResultState<List<ModelWithMakeAndVariants>>
        val topModels = results[3] as ResultState<List<ModelWithMakeAndVariants>>
        val selectedModels = results[4] as ResultState<List<ModelWithMakeAndVariants>>
        collector.emit(
            MakeModelUiState(
                topModels,
                selectedModels,
                searchedModels,
                models,
                variants,
                MakeModelCallback(viewModel, 0),
                viewModel::onMakeSelected,
                viewModel::onModelSelected,
            ),
        )
    }

    private suspend fun caseIndex1(
        collector: FlowCollector<Any?>,
        choices: List<Triple<String, String, String>>,
        ranges: Map<String, Pair<String, String>>,
        sort: SortFilter,
        condition: CarConditionEnum,
        selectedCars: List<CarSelection>,
    ) {
        val pendingEvent = viewModel.pendingEvent
        val repository = viewModel.listingRepository
        // Each new selection restarts paging at page 0, while the query id is generated only once
        // and reused on later calls.
        viewModel.page = 0
        if (viewModel.query == null) {
            viewModel.query = UUID.randomUUID().toString()
        }
        val q = viewModel.query
        // With no choices, ranges or cars, the repository reloads by query alone and ignores sort
        // and condition; otherwise the full selection is applied.
        if (choices.isEmpty() && ranges.isEmpty() && selectedCars.isEmpty()) {
            repository.reload(q.orEmpty())
        } else {
            repository.applySelection(
                condition = condition,
                choices = choices,
                ranges = ranges,
                cars = selectedCars,
                sort = sort,
                query = q,
            )
        }
        // Example: choices [(special, Imported, x)] group under special and make hasImported true;
        // special entries with any other second value leave it false.
        val groupedChoices = choices.groupBy { it.first }
        val hasImported =
            groupedChoices["special"]?.any { it.second == "Imported" } ?: false
        pendingEvent.j(null)
        // This must be computed before the assignments below overwrite the view model's fields, or
        // it would compare the selection with itself and always be false.
        val isDifferent =
            viewModel.selectedChoices != choices ||
                viewModel.selectedRanges != ranges ||
                viewModel.sortOrder != sort ||
                viewModel.selectedCondition != condition ||
                viewModel.selectedCars != selectedCars
        viewModel.selectedChoices = choices
        viewModel.selectedRanges = ranges
        viewModel.sortOrder = sort
        viewModel.selectedCondition = condition
        viewModel.selectedCars = selectedCars
        pendingEvent.j(null)
        // One BooleanRef is shared by the car-selection, filter and load callbacks, so a flag set
        // by one is seen by the others.
        val refreshFlag = Ref.BooleanRef()
        val listingState = createListingState(
            viewModel.listingConfig,
            CallbackDispatcher(0, viewModel, sort),
            CarSelectionCallback(viewModel, selectedCars, sort, refreshFlag, 0),
            CarSelectionCallback(viewModel, selectedCars, sort, refreshFlag, 1),
            FilterCallback(viewModel, ranges, selectedCars, sort, refreshFlag),
            RangeCallback(ranges, viewModel, selectedCars, sort),
            RangeCallback(viewModel, ranges, selectedCars, sort),
            FilterCallback(choices, viewModel, ranges, selectedCars, sort),
            ImportedFilterTask(viewModel, hasImported, null, 0),
            isDifferent,
            ListingLoadCallback(viewModel, choices, condition, ranges, selectedCars, sort, isDifferent, refreshFlag),
            1,
        )
        collector.emit(listingState)
    }
}
