package app.favorites

import app.functions.convert.BooleanState
import app.functions.convert.mutableStateOf
import app.result.Loading
import app.result.Result

object SharedFavoritesState {
    /**
     * Starts as Loading until a sign-out sets it to Success(null).
     */
    val sharedState: BooleanState<Result<Nothing?>> = mutableStateOf(Loading)

    fun setSharedState(newState: Result<Nothing?>) {
        sharedState.value = newState
    }
}
