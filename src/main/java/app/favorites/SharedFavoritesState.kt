package app.favorites

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.listing.ListingModel
import app.result.Loading
import app.result.Result

object SharedFavoritesState {
    /**
     * The saved ads: Loading until they are loaded after sign-in, Success(null) once a sign-out
     * resets them.
     */
    val sharedState: MutableState<Result<List<ListingModel>?>> = mutableStateOf(Loading)

    fun setSharedState(newState: Result<List<ListingModel>?>) {
        sharedState.value = newState
    }
}

/** The saved ads that the favourites screen lists. */
val savedAdsState: MutableState<Result<List<ListingModel>?>>
    get() = SharedFavoritesState.sharedState
