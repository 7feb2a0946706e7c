/*
 * Turns a page number into a ResultFlow for that page: the fixed filters, ranges, car selections,
 * options and condition key go to the view model's search service. The page becomes
 * ResultCollector's mode, and isNew becomes its shouldUpdateState.
 */
package app.search

import app.search4.CarSelection
import app.search4.OptionModel
import core.model.enums.CarConditionEnum
import kotlin.jvm.internal.Ref

class SearchRequestMapper(
    private val viewModel: CarSearchViewModel,
    private val filters: List<Triple<String, String, *>>,
    private val condition: CarConditionEnum,
    private val ranges: Map<String, Pair<String, String>>,
    private val cars: List<CarSelection>,
    private val params: OptionModel,
    private val isNew: Boolean,
    private val isLoaded: Ref.BooleanRef
) : (Int) -> ResultFlow {
    override operator fun invoke(page: Int): ResultFlow {
        val serviceResult = viewModel.searchService.searchListings(
            filters.map {
                Pair(
                    it.first,
                    it.second
                )
            },
            ranges,
            cars,
            params,
            condition.key,
            page,
            emptySet()
        )
        return ResultFlow(serviceResult, isNew, viewModel, page, isLoaded)
    }
}
