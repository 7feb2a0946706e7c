package app.home

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdUnitIds
import app.garteria.GarteRiaFlowLambda
import app.garteria.GarteRiaMapFlow
import app.garteria.GarteRiaRepository
import app.garteria.GarteRiaRequestLambda
import app.garteria.GarteRiaResultLambda
import app.garteria.LanguageFlowLambda
import app.catalog.ModelCatalog
import app.core.AppConstants
import app.core.CarFormOptionsLoader
import app.config.AppConfigurationProvider
import app.dto.ListingActions
import app.dto.Tagged
import app.favorites.FavoritesViewModel
import app.search3.CombinedFlow
import app.search.FlowCombiner
import app.flows.FlowMapper
import app.listings2.ListingImporter
import app.listing.AdHolder
import app.listing.FilterConfigurations
import app.listing2.ListingLoader
import app.listings3.ListingRepository
import app.model.ModelRepository
import app.placement.AdPlacement
import app.result.Loading
import app.result.Success
import app.analytics.AnalyticsLogger
import app.storage.AnalyticsEvents
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import home.data.model.AgenciesDomain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HomeViewModel(
    garteRiaRepository: GarteRiaRepository,
    val modelRepository: ModelRepository,
    val makeRepository: ModelCatalog,
    val locationRepository: ListingRepository,
    val remoteConfig: CarFormOptionsLoader,
    val solvelorRepository: ListingImporter,
    context: Context,
    val appConstants: AppConstants,
    val countryConfig: AppConfigurationProvider,
    val userManager: ListingActions,
    val analytics: AnalyticsLogger,
    val favoriteRepository: FavoritesViewModel,
    val preferenceManager: Tagged,
    val myListingRepository: ListingLoader
) : ViewModel() {

    val _uiState = MutableStateFlow<List<Any>>(emptyList())
    val uiState: StateFlow<List<Any>> = _uiState.asStateFlow()

    val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    val _zipCode = MutableStateFlow("")
    val zipCode: StateFlow<String> = _zipCode.asStateFlow()

    val _makesList = MutableStateFlow<List<Any>>(emptyList())
    val makesList: StateFlow<List<Any>> = _makesList.asStateFlow()

    val _modelsList = MutableStateFlow("")
    val modelsList: StateFlow<String> = _modelsList.asStateFlow()

    val _filterConfigs = MutableStateFlow<List<Any>>(emptyList())
    val filterConfigs: StateFlow<List<Any>> = _filterConfigs.asStateFlow()

    val filters = garteRiaRepository.networkState

    val selectedIndex = mutableIntStateOf(0)

    val dealerFilter = mutableStateOf(DealerFilter.FEATURED)

    val featuredDealersScrolled = mutableStateOf(false)
    val usedCarsScrolled = mutableStateOf(false)
    val promoVisible = mutableStateOf(false)

    val sectionItems = mutableStateOf<List<Any>>(emptyList())

    val draftReminder = mutableStateOf<Any?>(null)

    val favorites = favoriteRepository.favoritesState

    val favouriteListings = mutableStateOf<Any?>(null)

    /**
     * Without remote filter configuration the screen falls back to three empty lists rather than
     * null.
     */
    val filterConfigurations: FilterConfigurations = remoteConfig.loadCarFormOptions()
        ?: FilterConfigurations(emptyList(), emptyList(), emptyList())

    val adViewUsed: AdManagerAdView
    val adViewNew: AdManagerAdView

    /**
     * This block must run before the ad holders below, since property initialisers run in order
     * and those holders read both ad views.
     */
    init {
        val adUnitId = AdUnitIds.forPlacement(AdPlacement.HOME)

        // Used and new sections get separate ad views sharing one placement unit id, so each can
        // load and be released on its own.
        val usedAdView = AdManagerAdView(context)
        usedAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
        usedAdView.adUnitId = adUnitId
        adViewUsed = usedAdView

        val newAdView = AdManagerAdView(context)
        newAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
        newAdView.adUnitId = adUnitId
        adViewNew = newAdView
    }

    /**
     * The second argument tells the callback which ad view it reports for: 0 for used, 1 for new.
     */
    val usedAdState = AdHolder(adViewUsed, AdLoaderAction(this, 0))
    val newAdState = AdHolder(adViewNew, AdLoaderAction(this, 1))

    val garteRia: StateFlow<Any?>

    init {
        val language = garteRiaRepository.languageProvider.language()
        val newsQuery = garteRiaRepository.newsQuery
        val newsRequests = iv.n_2.v(
            GarteRiaFlowLambda(newsQuery, garteRiaRepository, 0),
            LanguageFlowLambda(language, null, garteRiaRepository)
        )
        val newsResults = GarteRiaResultLambda(garteRiaRepository, null, 0)
        garteRia = CombinedFlow(filters, newsRequests, newsResults)
            .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)
    }

    /**
     * Makes and most feeds start eagerly in the view model scope, so they load before any screen
     * collects them and start in Loading.
     */
    val makes = makeRepository.observeMakes().stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

    /**
     * Models start lazily, on the first collector, with an empty success rather than Loading, so a
     * consumer sees an empty list until the database query emits.
     */
    val models = modelRepository.observeModels()
        .stateIn(viewModelScope, SharingStarted.Lazily, Success(emptyList()))

    val locations: StateFlow<Any?>

    init {
        val zipListings = locationRepository.observeLocation()
        locations = FlowMapper(zipListings, 6).stateIn(viewModelScope, SharingStarted.Eagerly, Loading)
    }

    val listings: StateFlow<Any?>

    init {
        val listingsQuery = garteRiaRepository.listingsQuery
        val listingRequests = iv.n_2.v(
            GarteRiaFlowLambda(listingsQuery, garteRiaRepository, 1),
            GarteRiaRequestLambda(null, garteRiaRepository, 0)
        )
        val listingResults = GarteRiaResultLambda(garteRiaRepository, null, 1)
        val combinedListings = CombinedFlow(filters, listingRequests, listingResults)
        listings = GarteRiaMapFlow(combinedListings, garteRiaRepository, 0)
            .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)
    }

    val offers: StateFlow<Any?>

    init {
        val offersQuery = garteRiaRepository.offersQuery
        val offerRequests = iv.n_2.v(
            GarteRiaFlowLambda(offersQuery, garteRiaRepository, 3),
            GarteRiaRequestLambda(null, garteRiaRepository, 1)
        )
        val offerResults = GarteRiaResultLambda(garteRiaRepository, null, 3)
        val combinedOffers = CombinedFlow(filters, offerRequests, offerResults)
        val mappedOffers = GarteRiaMapFlow(combinedOffers, garteRiaRepository, 2)
        val offersStep = LoadAdsCoroutine(this, null, 2)
        offers = iv.s_2(mappedOffers, offersStep, 3)
            .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)
    }

    /**
     * When dealers are disabled for the configured country, the flow holds a fixed empty success
     * so consumers never wait on a network load.
     */
    val dealers: StateFlow<Any?> = if (countryConfig.getCountryConfig().isDealersEnabled()) {
        GarteRiaRepository.dealersFlow(garteRiaRepository, null, null, 30)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(60000L), Loading)
    } else {
        val dealersFlowFailure = flowOf(Success(AgenciesDomain(emptyList(), null)))
        dealersFlowFailure.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            Success(AgenciesDomain(emptyList(), null))
        )
    }

    val showDealers = FlowCombiner(dealers, this, 6)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(60000L), countryConfig.getCountryConfig().isDealersEnabled())

    val usedCarDealers = GarteRiaRepository.dealersFlow(garteRiaRepository, false, listOf("used_car", "both"), 120)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(60000L), Loading)

    val newCarDealers = GarteRiaRepository.dealersFlow(garteRiaRepository, false, listOf("new_car", "both"), 108)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(60000L), Loading)

    val filteredDealers = GarteRiaRepository.dealersFlow(garteRiaRepository, true, null, 118)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(60000L), Loading)

    val visibleDealers = iv.n_2.v(snapshotFlow(ScreenStateUpdater(this, 2)), iv.a0_2(null, this, 6))
        .stateIn(viewModelScope, SharingStarted.Eagerly, dealers.value)

    init {
        analytics.logEvent(AnalyticsEvents.pageBundle(userManager, "buy", "home", null), "page_view")

        viewModelScope.launch(block = LoadAdsCoroutine(this, null, 1))
    }

    /**
     * Both ad views are released when the view model is cleared, since they were created with a
     * context and outlive no screen.
     */
    override fun onCleared() {
        adViewUsed.destroy()
        adViewNew.destroy()
    }

    fun dismissDraftReminder() {
        // The promo is hidden before the background work starts, so the reminder disappears at
        // once whatever the coroutine does.
        setPromoVisible(false)

        viewModelScope.launch(block = SearchLoadingCoroutine(this, null, 6))

        val bundle = AnalyticsEvents.baseBundle(userManager)
        bundle.putString("page_type", "home")
        bundle.putString("page_section", "draft_reminder")
        bundle.putString("website_section", "sell")

        analytics.logEvent(bundle, "dismiss_draft_reminder")
    }

    fun setPromoVisible(visible: Boolean) {
        promoVisible.value = visible
    }
}
