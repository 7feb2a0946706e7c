package app.search

import app.result.Result
import app.search4.CarSelection
import app.search4.DynamicFilters
import app.search4.OptionModel
import core.model.enums.CarConditionEnum

/**
 * Data class representing the complete UI state for the car listing and search screen.
 *
 * @property dynamicFilters Filter schema offered for the search.
 * @property selectedChoices Filter values currently selected by the user (e.g., city).
 * @property selectedRanges Range filter values currently applied by the user.
 * @property selectedSort Currently active sort order.
 * @property selectedCars Cars (make, model, variant) currently selected by the user.
 * @property allBrands All available brands.
 * @property availableModels Available car models.
 * @property popularModels Popular car models.
 */
data class ListingUiState(

    val selectedCarCondition: CarConditionEnum,


    val topBrands: Result<*>,

    val topModels: Result<*>,

    val topCities: Result<*>,

    val allCities: Result<*>,
    val dynamicFilters: DynamicFilters,
    val selectedChoices: List<Triple<*, *, *>>,
    val selectedRanges: Map<String, Pair<String, String>>,
    val selectedSort: OptionModel,
    val selectedCars: List<CarSelection>,
    val allBrands: Result<List<OptionModel>>,
    val availableModels: Result<List<OptionModel>>,
    val popularModels: Result<List<OptionModel>>
)
