package app.listing3

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarotia.brarotia_egypt.R
import app.core.CarFormOptionsLoader
import app.flow.AppConfigurationProvider
import app.dto.ListingActions
import app.dto.MyListingStatus
import app.dto.StringResource
import app.errors.toUiMessage
import app.listing2.ListingLoader
import app.listing.events.ListingEvent
import app.listing.events.ListingUiEvent
import app.listing.events.LoginRoute
import app.listing.events.NavigateEvent
import app.listing.events.OnApplyProduct
import app.listing.events.OnChangeListingStatus
import app.listing.events.OnDeleteListing
import app.listing.events.OnGetApplicableProducts
import app.listing.events.OnLoadListing
import app.listing.events.OnRefresh
import app.listing.events.OnRefreshSingleListing
import app.listing.events.OnReloadSelectedStatus
import app.listing.events.OnRepublishListing
import app.listing.events.OnStatusSelected
import app.listing.events.ShowSnackbar
import app.mylisting2.MyListingStatusState
import app.mylisting2.MyListingUiState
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

/**
 * Loads listing pages per status, keeps the selected status in Compose state and sends one-shot UI
 * events through a buffered channel.
 */
class PostAdViewModel(
    private val repository: ListingLoader,
    private val appConfigProvider: AppConfigurationProvider,
    private val userManager: ListingActions,
    private val remoteConfig: CarFormOptionsLoader
) : ViewModel() {
    /**
     * Holds the latest page load so that a new request cancels the one still running.
     */
    var job: Job? = null
    private val stateLazy = mutableStateOf(MyListingUiState())

    fun setState(state: MyListingUiState) {
        this.stateLazy.value = state
    }
    private val eventChannel = Channel<ListingUiEvent>(Channel.BUFFERED)

    /**
     * A RequestException sends the user to the login route; any other failure becomes an error
     * snackbar.
     */
    suspend fun handleError(throwable: Throwable) {
        val errorEvent = if (throwable is RequestException) {
            NavigateEvent(LoginRoute)
        } else {
            ShowSnackbar(throwable.toUiMessage(),
                ResultStatus.ERROR
            )
        }
        eventChannel.send(errorEvent)
    }

    fun getState(): MyListingUiState {
        return stateLazy.value
    }


    /**
     * With replace the load starts again from page 1; otherwise it goes on from the page stored
     * for this status, or from a fresh MyListingStatusState when the status has none yet.
     */
    fun loadForm(myListingStatus: MyListingStatus, replace: Boolean) {
        // Cancelling first means only the newest request for the list is left running.
        job?.cancel()
        val previewsState = getState().ads[myListingStatus.id]?: MyListingStatusState()
        val page = if (replace) 1 else previewsState.page
        val pageSize = previewsState.pageSize
        job = viewModelScope.launch {
            repository.loadListing(page, pageSize, myListingStatus)
        }
    }
    /**
     * receiveAsFlow gives each event to a single collector, so every event is handled once.
     */
    val eventFlow: Flow<ListingUiEvent> = eventChannel.receiveAsFlow()

    /**
     * Eagerly starts collecting at creation, so the value holds the login state even before the
     * screen subscribes; until the first emission it reads false.
     */
    val uiStateFlow: StateFlow<Boolean> = userManager.getBalance().stateIn(
        scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false
    )

    /**
     * Statuses are requested as soon as the view model exists, so the tabs can fill before any
     * event arrives.
     */
    init {
        viewModelScope.launch {
            repository.loadStatuses()
        }
    }



    private fun onStatusSelected(status: MyListingStatus) {
        val statuses = (getState().statuses as? Success)?.data
        // Position of the selected status in the loaded list, 0 when it is not there
        val index = statuses?.indexOfFirst { it.id == status.id }?.takeIf { it >= 0 } ?: 0
        setState(getState().copy(selectedStatus = status, selectedStatusIndex = index))
        val statusState = getState().ads[status.id]
        // A status is reloaded only when it has no state yet or is still on its first page; a
        // status already paged further keeps its list.
        if (statusState == null || statusState.page == 1) {
            // A status with no ads skips the network call and gets an empty successful list.
            if (status.adsCount > 0) {
                loadForm(status, true)
                return
            }
            // This writes into the map held by the current state instead of copying the state.
            getState().ads[status.id] = MyListingStatusState(Success(SnapshotStateList()))
        }
    }

    private fun onLoadListing(replace: Boolean) {
        val status = getState().selectedStatus ?: return
        if (replace) {
            // Only a full reload shows the refreshing indicator; loading the next page leaves it
            // off.
            setState(getState().copy(isRefreshing = true))
        }
        loadForm(status, replace)
        // Counts are refreshed on every load so the badge on each tab matches the list.
        refreshStatuses()
        if (replace) {
            val credits = getState().credits
            if (credits is Success) {
                val balance = credits.data
                // On a full reload credits are fetched again only when an earlier balance was
                // loaded and at least one of cash, bonus or points is non-zero.
                if (balance.cash != 0.0 || balance.bonus != 0.0 || balance.points != 0.0) {
                    viewModelScope.launch {
                        repository.loadCredits()
                    }
                }
            }
        }
    }

    fun refreshStatuses() {
        viewModelScope.launch {
            repository.loadStatusCounts()
        }
    }
    fun onEvent(event: ListingEvent) {
        when (event) {
            is OnStatusSelected -> onStatusSelected(event.status)
            is OnLoadListing -> onLoadListing(event.reset)
            // Credits and statuses load in two separate coroutines, so neither waits for the
            // other.
            OnRefresh -> {
                viewModelScope.launch {
                    repository.loadCredits()
                }
                viewModelScope.launch {
                    repository.loadStatuses()
                }
            }
            OnReloadSelectedStatus -> {
                val status = getState().selectedStatus
                if (status != null) {
                    loadForm(status, true)
                }
            }
            is OnRefreshSingleListing -> viewModelScope.launch {
                repository.refreshListing(event.listingId)
            }
            is OnGetApplicableProducts -> {
                val productToApply = event.productToApply
                // Without a product to apply there is nothing to query, so the event is dropped.
                if (productToApply != null) {
                    viewModelScope.launch {
                        repository.loadListing(event.listingId, productToApply)
                    }
                }
            }
            is OnChangeListingStatus -> viewModelScope.launch {
                repository.changeListingStatus(event.listingId, event.action)
            }
            is OnApplyProduct -> {
                val productName = event.productName
                // The success message needs the product name, so without it nothing is applied.
                if (productName != null) {
                    viewModelScope.launch {
                        repository.applyProduct(event.listingId, event.productId)
                        // Runs only once applyProduct has returned without throwing.
                        showSuccessMessage(productName)
                    }
                }
            }
            is OnDeleteListing -> viewModelScope.launch {
                repository.deleteListing(event.listingId, event.reason)
            }
            is OnRepublishListing -> viewModelScope.launch {
                repository.republishListing(event.listingId)
            }
        }
    }
    suspend fun showSuccessMessage(appliedProduct: String) {
        val successEvent = ShowSnackbar(
            StringResource(R.string.applied_successfully, listOf(appliedProduct)),
            ResultStatus.SUCCESS
        )
        eventChannel.send(successEvent)
    }
}
