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
import app.result.Success
import app.storage.AnalyticsEvents
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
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
            favoriteRepository.favoritesState.collect()
        }
    }

    // Each emitted result also records the view metrics and the analytics event
    val uiState: StateFlow<Result<List<ListingModel>?>> = snapshotFlow { savedAdsState.value }
        .onEach {
            val listings = (it as? Success)?.data
            if (!listings.isNullOrEmpty()) {
                solvelorRepository.recordListings(listings, MetricActionEnum.VIEW, MetricSourceEnum.FAVORITES, MetricEntityEnum.AD, null)
                // Listings with a null id are left out of the logged ids.
                AnalyticsEvents.trackImpressions(analytics, userManager, "saved_ads", null, listings.mapNotNull { l -> l.id })
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Loading,
        )

    /**
     * The favourite toast (the screen's caller reads it as isTablet): true once a listing was
     * removed, false once one was added, null when nothing is to be shown.
     */
    val isTablet = mutableStateOf<Boolean?>(null)

    /** Loads the saved ads again (a new collection of the repository's favourites flow). */
    fun refreshFavorites() {
        viewModelScope.launch { favoriteRepository.favoritesState.first() }
    }

    /** Takes [listing] out of the favourites (a toggle of a saved ad), then the toast tells of it. */
    fun removeFavorite(listing: ListingModel) {
        favoriteRepository.toggleFavorite(listing, { isTablet.value = true }, { isTablet.value = false })
    }

    fun onFavoriteToastShown() {
        isTablet.value = null
    }

    /** A call of the listing's phone counts for the phone entity of the favourites ([action] is the metric; app.dispatch.ActionFunctionAdapter's last kind). */
    fun handlePhoneClick(action: MetricActionEnum, listing: ListingModel) {
        solvelorRepository.recordListings(listOf(listing), action, MetricSourceEnum.FAVORITES, MetricEntityEnum.PHONE, null)
    }

    /** A WhatsApp chat counts as a view and a lead of the WhatsApp entity, as the home's and the details page's do. */
    fun handleWhatsAppClick(listing: ListingModel) {
        solvelorRepository.recordListings(listOf(listing), MetricActionEnum.VIEW, MetricSourceEnum.FAVORITES, MetricEntityEnum.WHATSAPP, null)
        solvelorRepository.recordListings(listOf(listing), MetricActionEnum.LEAD, MetricSourceEnum.FAVORITES, MetricEntityEnum.WHATSAPP, null)
    }
}
