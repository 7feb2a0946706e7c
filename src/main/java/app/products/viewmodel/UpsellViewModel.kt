/*
 * Backs the upsell screen for one listing: the navigation route saved in the SavedStateHandle
 * seeds the UI state and starts loading the products that apply to that listing. Every change to
 * the screen state goes through the single state flow with update, so the route, the product load
 * and the apply call each replace only their own fields. Events sent by the UI pass through a
 * buffered channel and come back out as a flow.
 */
package app.products.viewmodel

import app.analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.syvinia.UpsellRoute
import app.dto.ListingActions
import app.shop.model.CarAd
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import upsell.data.ApplicableProductsRepository
import upsell.event.UpsellEvent
import upsell.state.UpsellUiState

class UpsellViewModel(
    private val applicableProductsRepository: ApplicableProductsRepository,
    savedStateHandle: SavedStateHandle,
    private val userManager: ListingActions,
    private val analytics: AnalyticsLogger

) : ViewModel() {

    private val _uiState = MutableStateFlow(UpsellUiState())
    val state = _uiState


    /**
     * The buffered channel lets events queue while nothing collects them, and receiveAsFlow hands
     * each event to one collector only.
     */
    private val _eventChannel = Channel<UpsellEvent>(Channel.BUFFERED)
    val eventFlow = _eventChannel.receiveAsFlow()

    private var productSlug: String? = null

    init {
        // If the handle does not hold the route arguments, toRoute throws and the whole block is
        // skipped, so the state stays at its defaults and nothing is loaded.
        runCatching { savedStateHandle.toRoute<UpsellRoute>() }.getOrNull()?.let { route ->
            val appliedProductSlug = route.appliedProductSlug
            // The load starts before the listing fields are written, so isLoading is already true
            // when the copy below keeps it.
            loadProducts(route.listingId)
            _uiState.update {
                // With disposition "ad-in-review" the success view shows but isLive is false; with
                // "live" both are true.
                it.copy(
                    listingId = route.listingId,
                    listingDetails = CarAd(
                        id = route.listingId,
                        imageUrl = route.imageUrl,
                        title = route.title,
                        price = route.price,
                        location = route.location,
                        slug = appliedProductSlug.orEmpty()
                    ),
                    isSuccessShown = route.disposition in listOf("ad-in-review", "live"),
                    isLive = route.disposition == "live",
                    source = route.source
                )
            }
            productSlug = appliedProductSlug
        }
    }

    private fun loadProducts(listingId: Int) {
        _uiState.update { it.copy(isLoading = true) }
        // Any Throwable, cancellation included, ends the load with isError set.
        viewModelScope.launch {
            try {
                val categorizedProducts =
                    applicableProductsRepository.getApplicableProducts(listingId).data
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        categorizedProducts = categorizedProducts
                    )
                }
            } catch (error: Throwable) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        isError = true
                    )
                }
            }
        }
    }

    /**
     * The first commit's handleNetworkIntent (app/dispatch/SearchActionHandler kind 5, over its
     * UpsellSubmitEvent): the picks, [ids] (the badges', then the ad type's), are applied to the
     * listing from the credits at hand, loading meanwhile; once the server took them the state
     * holds the ad type's slug as appliedProduct, else it shows the error.
     */
    fun handleNetworkIntent(ids: List<Int>) {
        // listingId is only set from the route in init, so without a route the call does nothing.
        val listingId = _uiState.value.listingId ?: return
        _uiState.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            // Both a false result and an exception count as not applied.
            val applied = runCatching { applicableProductsRepository.applyProducts(listingId, ids) }.getOrDefault(false)
            // Takes the first product in list order whose id was picked, not the first id in ids,
            // and gives an empty slug when none match.
            val slug = _uiState.value.categorizedProducts?.products?.firstOrNull { it.id in ids }?.slug.orEmpty()
            _uiState.update { it.copy(isLoading = false, isError = !applied, appliedProduct = slug.takeIf { applied }) }
        }
    }

    fun handleEvent(event: UpsellEvent) {
        viewModelScope.launch {
            // Sending happens inside a coroutine because send can suspend once the buffer is full.
            _eventChannel.send(event)
        }
    }
}
