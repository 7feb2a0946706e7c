package app.favorites2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.favorites.FavoritesViewModel as FavoritesRepository
import app.favorites.savedAdsState
import app.listing.ListingModel
import app.listings2.ListingImporter
import app.result.Loading
import app.result.Result
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FavoritesViewModel(
    val favoriteRepository: FavoritesRepository,
    val solvelorRepository: ListingImporter,
    val analytics: AnalyticsLogger,
    val userManager: ListingActions,
) : ViewModel() {

    val selectedFavorites = mutableStateOf<ListingModel?>(null)

    init {
        // Collecting favorites runs for the whole ViewModel lifetime.
        viewModelScope.launch {
            FavoritesLoadCoroutine(this@FavoritesViewModel, 0)(this)
        }
    }

    // Each emitted result also records the view metrics and the analytics event
    val uiState: StateFlow<Result<List<ListingModel>>> = snapshotFlow { savedAdsState.value }
        .onEach { FavoritesTaskCoroutine(this@FavoritesViewModel, 0)(it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Loading,
        )
}
