package app.search

import app.catalog.SearchOptions
import app.result.Result
import app.search4.CarSelection
import app.search4.DynamicFilters
import app.search4.OptionModel
import core.model.enums.CarConditionEnum

/**
 * What the car search screen shows: the chosen condition, the catalog lists, the filter options,
 * the chosen filters (choices, ranges, sort, cars), the banner, the suggestions for the search text,
 * the count of matching listings and the search's fuel types, colours and transmissions to choose from.
 */
data class CarSearchUiState(
    val condition: CarConditionEnum,
    val makes: Result<*>,
    val models: Result<*>,
    val cities: Result<*>,
    val location: Result<*>,
    val searchOptions: SearchOptions,
    val choices: List<Triple<String, String, String>>,
    val ranges: Map<String, Pair<String, String>>,
    val sortOption: OptionModel,
    val cars: List<CarSelection>,
    val banner: Result<*>,
    val suggestions: Result<*>,
    val count: Result<*>,
    val filters: DynamicFilters = DynamicFilters(),
)
