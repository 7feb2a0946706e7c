package postlisting.presentation

import app.carfilter.TrimSearchSource
import app.functions.convert.ReadableState
import app.postad.PostAdUiState

internal suspend fun fetchListingState(
    service: TrimSearchSource,
    stateFlow: ReadableState<PostAdUiState?>
) {
        // A null state value or a missing model gives a null modelId and a year of 0.
        val modelId = stateFlow.value?.findAModel()?.model?.id
        val year= stateFlow.value?.findAModel()?.year?.toInt() ?: 0
       service.loadCarTypes(modelId, year = year)
}


internal suspend fun fetchListingStateExplicit(
    service: TrimSearchSource,
    stateFlow: ReadableState<PostAdUiState?>
) {
    // Same as fetchListingState, but passes true explicitly as the second argument.
    val modelId = stateFlow.value?.findAModel()?.model?.id
    val year = stateFlow.value?.findAModel()?.year?.toInt() ?: 0

    service.loadCarTypes(modelId, true, year)
}
