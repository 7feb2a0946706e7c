/*
 * Both functions read the model id and year from the model-type entry of the State's current value
 * and pass them to loadCarTypes. Only the second also passes true as the second argument.
 */
package postlisting.presentation

import app.carfilter.TrimSearchSource
import androidx.compose.runtime.State
import app.postad.PostAdUiState

internal suspend fun fetchListingState(
    service: TrimSearchSource,
    stateFlow: State<PostAdUiState?>
) {
        val modelId = stateFlow.value?.findModelTypeModel()?.model?.id
        // A null value, entry or year yields 0.
        val year= stateFlow.value?.findModelTypeModel()?.year?.toInt() ?: 0
       service.loadCarTypes(modelId, year = year)
}


internal suspend fun fetchListingStateExplicit(
    service: TrimSearchSource,
    stateFlow: State<PostAdUiState?>
) {
    val modelId = stateFlow.value?.findModelTypeModel()?.model?.id
    val year = stateFlow.value?.findModelTypeModel()?.year?.toInt() ?: 0

    service.loadCarTypes(modelId, true, year)
}
