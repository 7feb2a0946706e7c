package app.favorites

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.result.Loading
import app.result.Result

object SharedFavoritesState {
    /**
     * Starts as Loading until a sign-out sets it to Success(null).
     */
    val sharedState: MutableState<Result<Nothing?>> = mutableStateOf(Loading)

    fun setSharedState(newState: Result<Nothing?>) {
        sharedState.value = newState
    }
}
