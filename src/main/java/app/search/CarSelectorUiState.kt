package app.search

import app.result.Result
import domain.make.Make
import model.Model

/**
 * What the make and model picker of the car search shows: the results of the current make query
 * (models with their makes, models, makes), the selected model for the ads and the sponsored slot,
 * and the picker's callbacks.
 */
data class CarSelectorUiState(
    val modelsWithMake: Result<*>,
    val models: Result<*>,
    val makes: Result<*>,
    val ads: Result<*>,
    val sponsored: Result<*>,
    val onQueryChange: (String) -> Unit,
    val onMakeSelected: (Make) -> Unit,
    val onModelSelected: (Model) -> Unit,
)
