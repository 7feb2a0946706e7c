package app.auth.navigation

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import app.auth.navigation.ErrorState
import app.auth.navigation.NavigateTo
import app.auth.navigation.NavigateToRoute
import app.auth.navigation.ViewEvent
import app.core.NavigationActions
import app.favorites.FavoritesViewModel
import app.favorites.SharedFavoritesState
import core.domain.ListingModel
import core.model.result.ResultState
import data.FavoriteEntity
import kotlinx.coroutines.flow.FlowCollector
import snackbar.ResultStatus
import snackbar.showSnackbar

/**
 * Handles every view event it collects.
 *
 * - [NavigateToRoute] → invokes [onNavigate] with the route.
 * - [ErrorState]      → resolves the message to a plain string via [context] and shows it
 *                        as a short error snackbar via [snackbarHostState].
 */
fun NavigationFlowAdapter(
        context: Context,
        snackbarHostState: SnackbarHostState,
        onNavigate: NavigationActions,
        viewModelStoreOwner: w5.j_2
) = object : FlowCollector<ViewEvent> {
    // Events other than an error or a route navigation are dropped, so a new ViewEvent subtype
    // does nothing until a branch is added here.
    override suspend fun emit(value: ViewEvent) {
        when (value) {
            is ErrorState ->
                    snackbarHostState.showSnackbar(
                            message = value.message.resolve(context),
                            status = ResultStatus.ERROR,
                            duration = SnackbarDuration.Short
                    )
            is NavigateTo ->
                    when (val target = value.target) {
                        is NavigateToRoute ->
                                onNavigate(viewModelStoreOwner, target.route, null)
                        else -> Unit
                    }
            else -> Unit
        }
    }
}

/**
 * Toggles [listing] as a favorite once a success arrives: if its id is already among the
 * favorite ids it is removed, otherwise it is added at the front. The shared favorites list
 * is updated first, then the database, then [onRemoved] or [onAdded] is called.
 */
fun FavoriteToggleCollector(
        viewModel: FavoritesViewModel,
        listing: ListingModel,
        onRemoved: () -> Unit,
        onAdded: () -> Unit
) = object : FlowCollector<ResultState<*>> {
    // Only a Success triggers the toggle; Error and Loading return without touching the shared
    // list, the database or either callback.
    override suspend fun emit(value: ResultState<*>) {
        when (value) {
            is ResultState.Error, ResultState.Loading -> return
            is ResultState.Success -> {
                // A favoriteIds value that is not a Success, or whose data is null, counts as "not
                // a favorite", so the listing is added.
                val favoriteIds = (viewModel.favoriteIds.value as? ResultState.Success<List<Int>?>)?.data
                val listingId = listing.id
                if (favoriteIds != null && favoriteIds.contains(listingId)) {
                    // The shared list is edited only while it already holds a Success; any other
                    // state is left as is, and only the database changes.
                    if (SharedFavoritesState.favorites as? ResultState.Success<*> != null) {
                        val cached = (SharedFavoritesState.favorites as ResultState.Success<List<ListingModel>?>).data
                        SharedFavoritesState.favorites = ResultState.Success(cached?.filter { it.id != listingId })
                    }
                    // A null id is written as -1, so a listing without an id deletes or inserts
                    // the row keyed -1.
                    viewModel.favoriteDao.deleteFavorite(listingId ?: -1)
                    onRemoved()
                    // Returning here keeps the add branch below from running after a removal.
                    return
                }
                if (SharedFavoritesState.favorites as? ResultState.Success<*> != null) {
                    val cached = (SharedFavoritesState.favorites as ResultState.Success<List<ListingModel>?>).data
                    // The listing goes in at index 0 so it shows first; a null cached list stays
                    // null.
                    val updated = cached?.toMutableList()?.also { it.add(0, listing) }
                    SharedFavoritesState.favorites = ResultState.Success(updated)
                }
                // The shared list is updated before this suspending insert, so the screen shows
                // the change before the database has it.
                viewModel.favoriteDao.insertFavorite(FavoriteEntity(listing.id ?: -1))
                onAdded()
            }
        }
    }
}
