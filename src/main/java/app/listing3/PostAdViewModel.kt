/*
 * Holds the listing screen's state in a Compose state value and changes it in response to
 * ListingEvent values passed to onEvent. Loading and listing actions run as coroutines in
 * viewModelScope, either through helper objects built with this view model and a kind number, or
 * directly through repository.executor. Each result is written back with setState or updateState.
 * Errors and success messages go into a buffered channel that the UI reads as eventFlow. The
 * single job field makes sure only the latest page load keeps running.
 */
package app.listing3

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarotia.brarotia_egypt.R
import app.core.CarFormOptionsLoader
import app.config.AppConfigurationProvider
import app.dto.ListingActions
import app.dto.MyListingStatus
import app.dto.StringResource
import app.util.toErrorMessage
import app.listing2.ListingLoader
import app.listing.events.ListingEvent
import app.listing.events.UiEvent
import app.postad.event.OnNavigate
import app.postad.event.OnNavigateToLogin
import app.postad.event.OnApplyProducts
import app.listing.events.OnUpdateProductsInformation
import app.postad.event.OnDeleteListing
import app.listing.events.OnGetApplicableProducts
import app.listing.events.OnLoadListing
import app.listing.events.OnRefresh
import app.listing.events.OnRefreshSingleListing
import app.listing.events.OnReloadSelectedStatus
import app.listing.events.OnPublishListing
import app.listing.events.OnStatusSelected
import app.listing.events.ShowSnackbar
import app.listing2.ListingFlowMapper
import app.result.Error
import app.result.Loading
import app.serializers.DeleteListingRequestDto
import app.serializers.ApplyProductsRequestDto
import kotlinx.coroutines.flow.collectLatest
import app.mylisting2.MyListingStatusState
import app.mylisting2.MyListingUiState
import app.result.Result
import app.result.Success
import snackbar.ResultStatus
import core.errors.RequestException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PostAdViewModel(
    val repository: ListingLoader,
    val appConfigProvider: AppConfigurationProvider,
    val userManager: ListingActions,
    val remoteConfig: CarFormOptionsLoader
) : ViewModel() {
    /**
     * The page load currently running; loadForm cancels it before starting another, so only the
     * newest load writes results.
     */
    var job: Job? = null
    /**
     * The whole screen state; each setState replaces the value, so Compose readers recompose.
     */
    private val stateLazy = mutableStateOf(MyListingUiState())

    fun setState(state: MyListingUiState) {
        this.stateLazy.value = state
    }

    /**
     * Applies transform to the current state and stores the result, so callers can write
     * copy-based changes without reading the state first.
     */
    fun updateState(transform: (MyListingUiState) -> MyListingUiState) {
        setState(transform(getState()))
    }
    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills; through
     * receiveAsFlow each event reaches only one collector.
     */
    val eventChannel = Channel<UiEvent>(Channel.BUFFERED)

    /**
     * A RequestException becomes navigation to login; any other throwable becomes an error
     * snackbar with the text from toErrorMessage.
     */
    suspend fun handleError(throwable: Throwable) {
        val errorEvent = if (throwable is RequestException) {
            OnNavigate(OnNavigateToLogin)
        } else {
            ShowSnackbar(throwable.toErrorMessage(),
                ResultStatus.ERROR
            )
        }
        eventChannel.send(errorEvent)
    }

    fun getState(): MyListingUiState {
        return stateLazy.value
    }


    /**
     * The page comes from the stored state of that status slug, or a fresh MyListingStatusState if
     * none exists. For example, replace=false with a stored page of 3 loads page 3, while
     * replace=true always loads page 1. The page size is always the stored one.
     */
    fun loadForm(myListingStatus: MyListingStatus, replace: Boolean) {
        // Cancelling here keeps an older, slower load from overwriting the newer one.
        job?.cancel()
        val previewsState = getState().adsPerStatus[myListingStatus.slug]?: MyListingStatusState()
        val page = if (replace) 1 else previewsState.page
        val pageSize = previewsState.pageSize
        job = viewModelScope.launch {
            PageLoader(page, pageSize, myListingStatus, this@PostAdViewModel, previewsState, replace)()
        }
    }
    val eventFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

    /**
     * Collection of getBalance starts at once in viewModelScope; readers see false until it first
     * emits.
     */
    val uiStateFlow: StateFlow<Boolean> = userManager.getBalance().stateIn(
        scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false
    )

    init {
        // A sign-out (the session ended) clears the screen's state (SellerPageLoader kind 0).
        viewModelScope.launch { SellerPageLoader(this@PostAdViewModel, 0)(this) }
        // Kind 3 is also started on OnRefresh, together with kind 2.
        viewModelScope.launch {
            SellerPageLoader(this@PostAdViewModel, 3)(this)
        }
    }



    private fun onStatusSelected(status: MyListingStatus) {
        val statuses = (getState().statusItems as? Success)?.data
        // Position of the selected status in the loaded list, 0 when it is not there
        val index = statuses?.indexOfFirst { it.id == status.id }?.takeIf { it >= 0 } ?: 0
        setState(getState().copy(selectedStatus = status, selectedStatusIndex = index))
        // Statuses already paged past 1 keep their loaded ads; only missing or first-page states
        // are reset.
        val statusState = getState().adsPerStatus[status.slug]
        if (statusState == null || statusState.page == 1) {
            // With no ads to fetch, no request is sent; an empty successful list is stored
            // straight into the state's map, so the screen shows an empty result.
            if (status.totalAds > 0) {
                loadForm(status, true)
                return
            }
            getState().adsPerStatus[status.slug] = MyListingStatusState(Success(SnapshotStateList()))
        }
    }

    /**
     * Does nothing when no status is selected. With replace, isRefreshing is set before the load
     * starts.
     */
    private fun onLoadListing(replace: Boolean) {
        val status = getState().selectedStatus ?: return
        if (replace) {
            setState(getState().copy(isRefreshing = true))
        }
        loadForm(status, replace)
        // Every call, full reload or not, also launches the kind 4 loader.
        refreshStatuses()
        if (replace) {
            val credits = getState().creditsConsumptionSummary
            if (credits is Success) {
                val balance = credits.data
                // On a full reload credits are fetched again only when an earlier balance was
                // loaded and at least one of total, used or available is non-zero.
                if (balance.total != 0.0 || balance.used != 0.0 || balance.available != 0.0) {
                    viewModelScope.launch {
                        SellerPageLoader(this@PostAdViewModel, 2)(this)
                    }
                }
            }
        }
    }

    /**
     * Launches a SellerPageLoader of kind 4 in its own coroutine.
     */
    fun refreshStatuses() {
        viewModelScope.launch {
            SellerPageLoader(this@PostAdViewModel, 4)(this)
        }
    }
    /**
     * Each network action runs in its own viewModelScope coroutine, so all of them stop when the
     * view model is cleared.
     */
    fun onEvent(event: ListingEvent) {
        when (event) {
            is OnStatusSelected -> onStatusSelected(event.status)
            is OnLoadListing -> onLoadListing(event.reset)
            // Kinds 2 and 3 run in parallel, with no order between them.
            OnRefresh -> {
                viewModelScope.launch {
                    SellerPageLoader(this@PostAdViewModel, 2)(this)
                }
                viewModelScope.launch {
                    SellerPageLoader(this@PostAdViewModel, 3)(this)
                }
            }
            // Reloads the first page of the selected status; ignored when nothing is selected.
            OnReloadSelectedStatus -> {
                val status = getState().selectedStatus
                if (status != null) {
                    loadForm(status, true)
                }
            }
            is OnRefreshSingleListing -> viewModelScope.launch {
                ListingActionHandler(this@PostAdViewModel, event.listingId, 2).run()
            }
            is OnGetApplicableProducts -> {
                // Without a product to apply, the event is dropped.
                val productToApply = event.productToApply
                if (productToApply != null) {
                    viewModelScope.launch {
                        PromotionPurchaseCollector(this@PostAdViewModel, event.listingId, productToApply, 0)(this)
                    }
                }
            }
            is OnUpdateProductsInformation -> viewModelScope.launch {
                PromotionPurchaseCollector(this@PostAdViewModel, event.listingId, event.productToApply, 1)(this)
            }
            is OnApplyProducts -> {
                val productName = event.productName
                val listingId = event.listingId
                val productId = event.productId
                // All three of name, listing id and product id must be present; otherwise nothing
                // is sent.
                if (productName != null && listingId != null && productId != null) {
                    viewModelScope.launch {
                        // The single product id is sent as a one-element list of strings.
                        val call = suspend { repository.api.applyProducts(listingId, ApplyProductsRequestDto(listOf(productId.toString()))) }
                        // Loading, then Success or Error, are each written to applyProductsState
                        // as they arrive.
                        repository.executor.executeAsFlow(call).collectLatest { result ->
                            val applyState: Result<String> = when (result) {
                                is Success -> Success(productName)
                                is Error -> result
                                Loading -> Loading
                            }
                            updateState { it.copy(applyProductsState = applyState) }
                            if (result is Success) {
                                // Runs only once the product has been applied.
                                showSuccessMessage(productName)
                                ListingActionHandler(this@PostAdViewModel, listingId, 2).run()
                            }
                            // Failures go through handleError: a login redirect or an error
                            // snackbar.
                            if (result is Error) handleError(result.exception)
                        }
                    }
                }
            }
            is OnDeleteListing -> {
                val listingId = event.listingId
                val reason = event.deleteReason
                // Needs both the listing id and a delete reason; otherwise the event is dropped.
                if (listingId != null && reason != null) {
                    viewModelScope.launch {
                        // The reason's id and name are both sent in the request body.
                        val call = suspend { repository.api.deleteListing(listingId, DeleteListingRequestDto(reason.id, reason.name)) }
                        repository.executor.executeAsFlow(call).collectLatest { result ->
                            val deleteState: Result<Unit> = when (result) {
                                is Success -> Success(Unit)
                                is Error -> result
                                Loading -> Loading
                            }
                            updateState { it.copy(deleteListingState = deleteState) }
                            // After a successful delete, a ListingActionHandler of kind 0 runs for
                            // that listing.
                            if (result is Success) ListingActionHandler(this@PostAdViewModel, listingId, 0).run()
                            if (result is Error) handleError(result.exception)
                        }
                    }
                }
            }
            is OnPublishListing -> viewModelScope.launch {
                // Publishing uses a ListingActionHandler of kind 1, while a single-listing refresh
                // uses kind 2.
                ListingActionHandler(this@PostAdViewModel, event.listingId, 1).run()
            }
        }
    }
    /**
     * Sends a success snackbar whose string resource is formatted with the applied product's name.
     */
    suspend fun showSuccessMessage(appliedProduct: String) {
        val successEvent = ShowSnackbar(
            StringResource(R.string.applied_successfully, listOf(appliedProduct)),
            ResultStatus.SUCCESS
        )
        eventChannel.send(successEvent)
    }
}
