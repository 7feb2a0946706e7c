/*
 * Drives a listing screen. The selected listing id and listing sit in state flows, and any change
 * to them reloads the listing model. Each new model result in turn reloads the applicable
 * products, and listingState merges the two. A separate mutable ui state is watched by a coroutine
 * launched at construction. One-off navigation and snackbar events travel through a buffered
 * channel that is exposed as events. User actions enter through dispatch, which launches the
 * matching apply, delete or load operation in viewModelScope.
 */
package app.telvoza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfigurationProvider
import app.core.CarFormOptionsLoader
import app.dto.DeleteReason
import app.listing.events.ListingEvent
import app.dto.TelvoZaDestination
import app.dto.MyListingInfo
import app.listing.events.ShowSnackbar
import app.listing.events.UiEvent
import app.postad.event.OnApplyProducts
import app.postad.event.OnDeleteListing
import app.postad.event.OnListingSelected
import app.postad.event.OnNavigate
import app.listing4.Upgrade
import app.pages.PageRepository
import app.telvoza.model.TelvoZaUiModel
import core.errors.RequestException
import app.result.Result
import snackbar.ResultStatus
import app.dto.ListingActions
import app.util.toErrorMessage
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because transformLatest is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TelvoZaViewModel(
    internal val telvoZaRepository: PageRepository,
    appConfigurationProvider: AppConfigurationProvider,
    private val userManager: ListingActions,
    val remoteConfig: CarFormOptionsLoader
) : ViewModel() {

    /**
     * Both selection flows start as null, and together they form the key that triggers a listing
     * model reload.
     */
    internal val _listingId = MutableStateFlow<Int?>(null)

    internal val _listing = MutableStateFlow<MyListingInfo?>(null)

    /**
     * receiveAsFlow hands each event to only one collector, and events sent before anyone collects
     * wait in the buffer.
     */
    internal val _events = Channel<UiEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    val deleteReasons: Flow<Result<List<DeleteReason>>>
    val applicableProducts: Flow<Result<List<Upgrade>>>
    val listingState: Flow<TelvoZaUiState>

    init {
        // Reloads the listing model whenever the listing id or the listing changes
        val listingModel: Flow<Result<TelvoZaUiModel>> =
            combine(_listingId, _listing) { listingId, listing -> listingId to listing }
                .transformLatest { collectListingModel(this@TelvoZaViewModel, it) }
        deleteReasons = telvoZaRepository.getDeleteReasons()
        // transformLatest cancels the product load for an older model as soon as a newer model
        // result arrives.
        applicableProducts = listingModel.transformLatest { collectApplicableProducts(this@TelvoZaViewModel, it) }
        // combine first emits once both flows have a value, then again on each new value from
        // either one. Because listingModel is cold, it is collected here directly and also a
        // second time inside applicableProducts.
        listingState = combine(listingModel, applicableProducts) { model, products -> model to products }
            .map { (model, products) -> mergeListingState(this@TelvoZaViewModel, model, products) }
    }

    /**
     * Properties and init blocks run in declaration order, so this must be declared before the
     * init block below, which starts the observer that reads it.
     */
    internal val _uiState = MutableStateFlow(TelvoZaUiState())
    val uiState: StateFlow<TelvoZaUiState> = _uiState

    init {
        viewModelScope.launch { observeUiState(this@TelvoZaViewModel) }
    }

    /**
     * A RequestException navigates to the empty destination. Any other error becomes an error
     * snackbar built from the error's message.
     */
    internal suspend fun emitError(error: Throwable) {
        if (error is RequestException) {
            _events.send(
                OnNavigate(
                    TelvoZaDestination.Empty
                )
            )
        } else {
            _events.send(ShowSnackbar(error.toErrorMessage(), ResultStatus.ERROR))
        }
    }

    /**
     * An event missing its product id, product name or delete reason is dropped through return.
     * Event types other than these three do nothing.
     */
    fun dispatch(event: ListingEvent) {
        when (event) {
            is OnApplyProducts -> {
                val listingId = event.listingId
                val productId = event.productId ?: return
                val productTitle = event.productName ?: return
                // Each dispatch launches its own coroutine, so repeated events can run at the same
                // time. All of them are cancelled when the view model is cleared.
                viewModelScope.launch {
                    submitProducts(this@TelvoZaViewModel, listingId, productId, productTitle)
                }
            }

            is OnDeleteListing -> {
                val listingId = event.listingId
                val reason = event.deleteReason ?: return
                viewModelScope.launch {
                    deleteListing(this@TelvoZaViewModel, listingId, reason)
                }
            }

            is OnListingSelected -> {
                val listingId = event.listingId
                viewModelScope.launch {
                    loadListing(this@TelvoZaViewModel, listingId)
                }
            }
        }
    }
}
