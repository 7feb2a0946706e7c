package app.favorites

import app.auth.TaskContinuation
import app.catalog.ChoreographerSuspendLambda
import app.catalog.CoroutineFlowAdapter
import app.catalog.ExceptionHandlerSuspendLambda
import app.catalog.FlowCollectorWrapper
import app.catalog.db.FavoriteApi
import app.collections.CollectionsUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import app.coroutines.CoroutineLauncher
import app.countries.ApiService
import app.dto.ListingActions
import app.flow.FlowLambda
import app.flow.FlowPipe
import app.flow.FlowUtils
import app.flow.SharingStarts
import app.functions.convert.mutableStateOf
import app.functions.convert.snapshotFlow
import app.inapp.view.SwitchLambda
import kotlinx.serialization.json.JsonObjectBuilder
import app.listing.ListingModel
import app.queries.FavoriteQueryLambda
import app.result.Loading
import app.result.Success
import app.search3.CombinedFlow
import app.ui.IntCallback
import app.utils.ResultUtils
import core.network.error.ApiCaller
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class FavoritesViewModel(
    val consumerService: ApiService,
    val serviceExecutor: ApiCaller,
    val favoriteDao: FavoriteApi,
    val scope: CoroutineScope,
    val ioDispatcher: CoroutineDispatcher,
    val userManager: ListingActions
) {
    var selectedItem: ListingModel? = null
    val isLoading = mutableStateOf(false)

    val favoritesState = run {
        val loggedInState = FlowUtils.stateIn(
            userManager.getBalance(), scope, SharingStarts.lazily, false
        )
        val stateChanges = snapshotFlow(
            SwitchLambda(
                this, 10
            )
        )
        val combined = CombinedFlow(
            loggedInState, stateChanges
        ) { isLoggedIn: Boolean, _: Boolean ->
            if (!isLoggedIn) {
                // Signed out: reset the shared state and clear the stored favorites
                SharedFavoritesState.setSharedState(Success(null))
                // Runs on every combined emission while signed out, not only on the transition.
                favoriteDao.clear()
            } else {
                // Signed in: replay the toggle that was waiting for it
                selectedItem?.let { item ->
                    toggleFavorite(item, IntCallback(1), IntCallback(1))
                    // Cleared after replay so a later emission does not toggle the same item
                    // again.
                    selectedItem = null
                }
            }
            // The combined flow passes through only the login flag; the snapshot value only
            // triggers re-evaluation.
            isLoggedIn
        }
        // transformLatest cancels work for an older emission when a newer one arrives.
        FlowUtils.transformLatest(
            CoroutineFlowAdapter(combined, 16),
            FlowLambda(null, this, 8)
        )
    }

    /**
     * Eager sharing starts the favorites query at construction, so toggleFavorite can see Success
     * without waiting for a subscriber.
     */
    val uiState =
        FlowUtils.stateIn(
            FlowPipe(
                FlowPipe(
                    FlowCollectorWrapper(
                        ResultUtils.createFlow(
                            favoriteDao.database, false, arrayOf("favorite"),
                            FavoriteQueryLambda(14)
                        ),
                        8
                    ),
                    ChoreographerSuspendLambda(2, 11, null)
                ),
                ExceptionHandlerSuspendLambda(3, 10, null)
            ),
            scope, SharingStarts.eagerly,
            Loading
        )

    fun toggleFavorite(
        listing: ListingModel?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // A null listing returns at once and calls neither callback.
        if (listing == null) return

        val builder = JsonObjectBuilder()
        CollectionsUtil.put(builder, "id", listing.id)
        CollectionsUtil.putString(builder, "platform_slug", "examplemarket")
        val body = builder.build().toString().toRequestBody("application/json".toMediaType())

        // Only sends the request once the favorites have been loaded
        if (uiState.stateFlow.value is Success<*>) {
            // When uiState is not Success, the request is dropped and neither callback is called.
            CoroutineLauncher.launch(
                scope, ioDispatcher,
                block = TaskContinuation(this, body, listing, onSuccess, onFailure, null, 18)
            )
        }
    }
}
