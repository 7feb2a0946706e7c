package app.favorites

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.room.coroutines.createFlow
import app.catalog.ChoreographerSuspendLambda
import app.catalog.ExceptionHandlerSuspendLambda
import app.search.model.FavoriteEntity
import dao.FavoriteDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.countries.ApiService
import app.dto.ListingActions
import app.dto.ListingModelDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import app.listing.ListingModel
import app.listing.toListingModel
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import core.network.error.ApiCaller
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class FavoritesViewModel(
    val consumerService: ApiService,
    val serviceExecutor: ApiCaller,
    val favoriteDao: FavoriteDao,
    val scope: CoroutineScope,
    val ioDispatcher: CoroutineDispatcher,
    val userManager: ListingActions
) {
    var selectedItem: ListingModel? = null
    val isLoading = mutableStateOf(false)

    private val json = Json { ignoreUnknownKeys = true }

    val favoritesState = run {
        // A sign-out that no collection of the favourites sees (the server's 401 on a screen
        // without hearts) resets them too, as the signed-out branch below does.
        val loggedInState = userManager.getBalance().onEach { isLoggedIn ->
            if (!isLoggedIn) { SharedFavoritesState.setSharedState(Success(null)); favoriteDao.clear() }
        }.stateIn(scope, SharingStarted.Lazily, false)
        val stateChanges = snapshotFlow { isLoading.value }
        val combined = combine(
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
                    toggleFavorite(item, {}, {})
                    // Cleared after replay so a later emission does not toggle the same item
                    // again.
                    selectedItem = null
                }
            }
            // The combined flow passes through only the login flag; the snapshot value only
            // triggers re-evaluation.
            isLoggedIn
        }
        // transformLatest cancels work for an older emission when a newer one arrives; the saved
        // ads are loaded again only when the login flag changes.
        combined.distinctUntilChanged().transformLatest { isLoggedIn ->
            if (isLoggedIn) {
                // Signed in: the saved ads (at most 600) become the shared favourites list.
                val result = when (val response = serviceExecutor.execute { consumerService.getFeed("autohub", 600) }) {
                    Loading -> Loading
                    is Error -> Error(response.exception)
                    is Success -> Success((response.data as JsonObject?)?.get("listings")?.jsonArray?.map {
                        json.decodeFromJsonElement(ListingModelDto.serializer(), it).toListingModel(userManager.getKey())
                    })
                }
                // Their ids fill the favourite table that the listings' hearts read (emptied at
                // sign-out), so the saved ads show filled hearts and a tap on one removes it.
                (result as? Success)?.data?.mapNotNull { it.id }?.forEach { favoriteDao.insertFavorite(FavoriteEntity(it)) }
                SharedFavoritesState.setSharedState(result)
                emit(result)
            }
        }
    }

    /**
     * Eager sharing starts the favorites query at construction, so toggleFavorite can see Success
     * without waiting for a subscriber.
     */
    @Suppress("UNCHECKED_CAST")
    val favoriteIds =
        createFlow(favoriteDao.database, false, arrayOf("favorite")) { connection ->
            connection.prepare("SELECT id FROM favorite").use { statement ->
                buildList { while (statement.step()) add(statement.getLong(0).toInt()) }
            }
        }
            .map<List<Int>, Result<List<Int>>> { Success(it) }
            .onStart(ChoreographerSuspendLambda(2, 11, null) as suspend FlowCollector<Result<List<Int>>>.() -> Unit)
            .catch(ExceptionHandlerSuspendLambda(3, 10, null) as suspend FlowCollector<Result<List<Int>>>.(Throwable) -> Unit)
            .stateIn(scope, SharingStarted.Eagerly, Loading)

    /**
     * Toggles [listing] on the server; once it succeeds the listing leaves the favourites if its
     * id was among them ([onRemoved]) and joins them at the front otherwise ([onAdded]).
     */
    fun toggleFavorite(
        listing: ListingModel?,
        onRemoved: () -> Unit,
        onAdded: () -> Unit
    ) {
        // A null listing returns at once and calls neither callback.
        if (listing == null) return

        val body = buildJsonObject {
            put("id", listing.id)
            put("platform_slug", "examplemarket")
        }.toString().toRequestBody("application/json".toMediaType())

        // Only sends the request once the favorites have been loaded
        if (favoriteIds.value is Success<*>) {
            // When favoriteIds is not Success, the request is dropped and neither callback is called.
            scope.launch(ioDispatcher) {
                // Error and Loading leave the shared list, the database and both callbacks alone.
                if (serviceExecutor.execute { consumerService.toggleFavorite(body) } !is Success) return@launch
                val listingId = listing.id
                val shared = SharedFavoritesState.sharedState.value
                if ((favoriteIds.value as? Success<List<Int>>)?.data?.contains(listingId) == true) {
                    if (shared is Success) SharedFavoritesState.setSharedState(Success(shared.data?.filter { it.id != listingId }))
                    // A null id is written as -1, so a listing without an id deletes the row keyed -1.
                    favoriteDao.deleteFavorite(listingId ?: -1)
                    onRemoved()
                } else {
                    // The listing goes in first so it shows first; a null cached list stays null.
                    if (shared is Success) SharedFavoritesState.setSharedState(Success(shared.data?.let { listOf(listing) + it }))
                    favoriteDao.insertFavorite(FavoriteEntity(listingId ?: -1))
                    onAdded()
                }
            }
        }
    }
}
