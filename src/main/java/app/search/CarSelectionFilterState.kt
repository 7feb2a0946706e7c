package app.search

import app.result.Result

/**
 * Immutable UI state for selecting a car (make, model, trim), holding the [Result] state of each
 * list involved together with the handlers used to fetch suggestions and update the selection.
 *
 * @property modelsOfSelectedBrandState [Result] with the models of the selected brand.
 * @property variantsOfSelectedModelState [Result] with the variants of the selected model.
 * @property makeSuggestionsState [Result] with the make suggestions.
 * @property modelSuggestionsState [Result] with the model suggestions.
 * @property trimSuggestionsState [Result] with the trim suggestions.
 * @property fetchCarSuggestions Lambda invoked to fetch car suggestions.
 * @property onUpdateMake Lambda invoked when the make is updated.
 * @property onUpdateModel Lambda invoked when the model is updated.
 */
data class CarSelectionFilterState(
    val modelsOfSelectedBrandState: Result<*>,
    val variantsOfSelectedModelState: Result<*>,
    val makeSuggestionsState: Result<*>,
    val modelSuggestionsState: Result<*>,
    val trimSuggestionsState: Result<*>,
    val fetchCarSuggestions: Function1<*, *>,
    val onUpdateMake: Function1<*, *>,
    val onUpdateModel: Function1<*, *>
)
