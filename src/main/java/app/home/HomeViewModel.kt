/*
 * Backs the home screen by exposing the lists, sheet queries and flags the screen reads, and by
 * turning repository flows into StateFlows held in viewModelScope. Properties and init blocks run
 * top to bottom, so each pipeline may only read what is declared above it; the ad views, for
 * example, are assigned in an init block before the AdHolders that wrap them. News, listings and
 * offers each combine the repository's network state with a delayed query flow whose latest value
 * starts a new request. The dealers block switches between four dealer flows according to the
 * selected DealerFilter.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdUnitIds
import app.garteria.DelayedFlow
import app.garteria.FlagLambda
import app.garteria.GarteRiaFlowLambda
import app.garteria.RequestLambda
import app.garteria.RetryFlow
import app.garteria.SearchRepository as GarteRiaRepository
import app.catalog.ModelCatalog
import app.core.AppConstants
import app.core.AppPreferences
import app.core.CarFormOptionsLoader
import app.config.AppConfigurationProvider
import app.dto.ListingActions
import app.dto.Tagged
import app.favorites.FavoritesViewModel
import app.listings2.ListingImporter
import app.listing.AdHolder
import app.listing.FilterConfigurations
import app.listing2.ListingLoader
import app.listings3.ListingRepository
import app.model.ModelRepository
import app.placement.AdPlacement
import app.result.Loading
import app.result.Result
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * garteRiaRepository and context are not stored as properties; they are read only while the
 * property initializers and init blocks below run.
 */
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
    val listingRepository: ListingLoader
) : ViewModel() {

    /**
     * Each public StateFlow below is a read-only view of the MutableStateFlow declared just above
     * it and changes only when that flow is written.
     */
    val _uiState = MutableStateFlow<List<Any>>(emptyList())
    val uiState: StateFlow<List<Any>> = _uiState.asStateFlow()

    val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * Holds the cities sheet's typed query, written by onCitySearchQueryChanged and
     * clearCitySearch.
     */
    val _zipCode = MutableStateFlow("")
    val zipCode: StateFlow<String> = _zipCode.asStateFlow()

    val _makesList = MutableStateFlow<List<Any>>(emptyList())
    val makesList: StateFlow<List<Any>> = _makesList.asStateFlow()

    /**
     * Holds the models sheet's typed query as a String, written by onModelSearchQueryChanged and
     * clearModelSearch.
     */
    val _modelsList = MutableStateFlow("")
    val modelsList: StateFlow<String> = _modelsList.asStateFlow()

    val _filterConfigs = MutableStateFlow<List<Any>>(emptyList())
    val filterConfigs: StateFlow<List<Any>> = _filterConfigs.asStateFlow()

    // The full lists of the home's "view all" sheets (makesList the brands'), empty until a sheet
    // loads its list.
    val _allModels = MutableStateFlow<List<Any>>(emptyList())
    val allModels: StateFlow<List<Any>> = _allModels.asStateFlow()

    val _allCities = MutableStateFlow<List<Any>>(emptyList())
    val allCities: StateFlow<List<Any>> = _allCities.asStateFlow()

    /**
     * The repository's network state, the first input of the news, listings and offers combines
     * below.
     */
    val filters = garteRiaRepository.networkState

    val selectedIndex = mutableIntStateOf(0)

    val dealerFilter = mutableStateOf(DealerFilter.FEATURED)

    val featuredDealersScrolled = mutableStateOf(false)
    val usedCarsScrolled = mutableStateOf(false)
    val promoVisible = mutableStateOf(false)

    val sectionItems = mutableStateOf<List<Any>>(emptyList())

    val draftReminder = mutableStateOf<Any?>(null)

    // Whether the prompt to turn notifications on shows (CampaignRepositoryProvider kind 1).
    val notificationPromptVisible = mutableStateOf(false)

    // Set when the start-up loads are launched (LoadAdsCoroutine variant 1).
    val loading = MutableStateFlow(false)

    // The saved ads' ids (the favourite table), which the used cars' hearts read.
    val favorites = favoriteRepository.favoriteIds

    val favouriteListings = mutableStateOf<Any?>(null)

    /**
     * A null result from loadCarFormOptions becomes a FilterConfigurations of three empty lists,
     * so readers never see null.
     */
    val filterConfigurations: FilterConfigurations = remoteConfig.loadCarFormOptions()
        ?: FilterConfigurations(emptyList(), emptyList(), emptyList())

    val adViewUsed: AdManagerAdView
    val adViewNew: AdManagerAdView

    /**
     * Both ad views share the home placement's unit id and the medium-rectangle size; they must be
     * assigned here, before usedAdState and newAdState read them, and they are destroyed in
     * onCleared.
     */
    init {
        val adUnitId = AdUnitIds.forPlacement(AdPlacement.HOME)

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
     * AdHolder pairs each view with an AdLoaderAction bound to this ViewModel, variant 0 for the
     * used view and 1 for the new one.
     */
    val usedAdState = AdHolder(adViewUsed, AdLoaderAction(this, 0))
    val newAdState = AdHolder(adViewNew, AdLoaderAction(this, 1))

    val garteRia: StateFlow<Any?>

    init {
        val language = (garteRiaRepository.preferenceManager as AppPreferences).languageCode
        val newsQuery = garteRiaRepository.newsQuery
        // transformLatest cancels the running request block as soon as the delayed query flow
        // emits again, so only the newest value's request runs to the end.
        val newsRequests = DelayedFlow(newsQuery, garteRiaRepository, 3).transformLatest<Any?, Any?> {
            RequestLambda(language, garteRiaRepository)(this, it as Boolean)
        }
        val newsResults = FlagLambda(garteRiaRepository, null, 0)
        // combine emits only after each of its three inputs has produced a value; until then
        // readers see Loading, which is present from construction because sharing is eager.
        garteRia = combine(filters, newsRequests, newsResults as suspend (Boolean, Any?) -> Any?)
            .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)
    }

    /**
     * makes starts collecting at once and begins as Loading, while models starts on its first
     * subscriber and begins as an empty Success, so readers of models never see Loading.
     */
    val makes = makeRepository.observeMakes().stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

    val models = modelRepository.observeModels()
        .stateIn(viewModelScope, SharingStarted.Lazily, Success(emptyList()))

    val locations: StateFlow<Any?>

    init {
        val zipListings = locationRepository.observeLocation()
        // Each location emission is wrapped in Success; there is no other branch here, so the flow
        // stays Loading until the first emission.
        locations = zipListings.map { Success(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, Loading)
    }

    val listings: StateFlow<Any?>

    init {
        val listingsQuery = garteRiaRepository.listingsQuery
        // Same shape as the news pipeline with request variant 0, and the combined flow then
        // passes through RetryFlow before being shared.
        val listingRequests = DelayedFlow(listingsQuery, garteRiaRepository, 0).transformLatest<Any?, Any?> {
            GarteRiaFlowLambda(0, garteRiaRepository).invoke(this, it as Boolean)
        }
        val listingResults = FlagLambda(garteRiaRepository, null, 1)
        val combinedListings = combine(filters, listingRequests, listingResults as suspend (Boolean, Any?) -> Any?)
        listings = RetryFlow(combinedListings, garteRiaRepository, 0)
            .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)
    }

    val offers: StateFlow<Any?>

    init {
        val offersQuery = garteRiaRepository.offersQuery
        val offerRequests = DelayedFlow(offersQuery, garteRiaRepository, 2).transformLatest<Any?, Any?> {
            GarteRiaFlowLambda(1, garteRiaRepository).invoke(this, it as Boolean)
        }
        val offerResults = FlagLambda(garteRiaRepository, null, 3)
        val combinedOffers = combine(filters, offerRequests, offerResults as suspend (Boolean, Any?) -> Any?)
        val mappedOffers = RetryFlow(combinedOffers, garteRiaRepository, 2)
        // onEach runs LoadAdsCoroutine variant 2 on each offers value before it reaches the
        // StateFlow, so that step sees every value in order.
        val offersStep = LoadAdsCoroutine(this, null, 2)
        offers = mappedOffers.onEach(offersStep as suspend (Any?) -> Unit)
            .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)
    }

    /**
     * With dealers enabled, the repository flow is collected while something subscribes and is
     * kept 60 seconds after the last subscriber leaves; otherwise a constant empty Success is
     * shared, so readers never see Loading.
     */
    val dealers: StateFlow<Any?> = if (countryConfig.getCountryConfig().isDealersEnabled()) {
        garteRiaRepository.dealersFlow(null, null)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(60000L), Loading)
    } else {
        val dealersFlowFailure = flowOf(Success(AgenciesDomain(emptyList(), null)))
        dealersFlowFailure.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            Success(AgenciesDomain(emptyList(), null))
        )
    }

    // Whether there are featured dealers to show; without them the featured tab is dropped. While
    // they load it keeps its value (at first, whether the country has dealers).
    val showDealers = dealers.filter { it !is Loading }.map { it is Success<*> && !(it.data as AgenciesDomain).agencies.isNullOrEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(60000L), countryConfig.getCountryConfig().isDealersEnabled())

    /**
     * Each of these two lists includes the value both next to its own, so an entry matching both
     * is requested by the used and the new flows alike.
     */
    val usedCarDealers = garteRiaRepository.dealersFlow(false, listOf("used_car", "both"))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(60000L), Loading)

    val newCarDealers = garteRiaRepository.dealersFlow(false, listOf("new_car", "both"))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(60000L), Loading)

    val filteredDealers = garteRiaRepository.dealersFlow(true, null)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(60000L), Loading)

    // The dealers of the selected tab, switched whenever the tab changes.
    val visibleDealers = snapshotFlow(ScreenStateUpdater(this, 2)).flatMapLatest {
        // flatMapLatest stops collecting the previous tab's flow whenever a new filter arrives;
        // the initial value is dealers.value as it stood when this property was built.
        when (it as DealerFilter) {
            DealerFilter.FEATURED -> dealers
            DealerFilter.USED -> usedCarDealers
            DealerFilter.NEW -> newCarDealers
            DealerFilter.AUTHORIZED -> filteredDealers
        }
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, dealers.value)

    init {
        // The page_view event is logged once per ViewModel instance, at construction.
        analytics.logEvent(AnalyticsEvents.pageBundle(userManager, "buy", "home", null), "page_view")

        viewModelScope.launch(block = LoadAdsCoroutine(this, null, 1) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Releases the two ad views built in init once the ViewModel is no longer used.
     */
    override fun onCleared() {
        adViewUsed.destroy()
        adViewNew.destroy()
    }

    /**
     * Hides the promo at once, then clears the stored draft-sheet flag in a coroutine that can
     * finish after this method returns; the analytics event does not wait for that write.
     */
    fun dismissDraftReminder() {
        setPromoVisible(false)

        viewModelScope.launch {
            (preferenceManager as AppPreferences).edit { it[AppPreferences.draftSheetShouldShowKey] = false }
        }

        val bundle = AnalyticsEvents.baseBundle(userManager)
        bundle.putString("page_type", "home")
        bundle.putString("page_section", "draft_reminder")
        bundle.putString("website_section", "sell")

        analytics.logEvent(bundle, "dismiss_draft_reminder")
    }

    /**
     * The notification reminder's dismissal (app/filters/FilterScreen hands it to the home): the
     * prompt hides at once and the stored reminder flag is cleared (SearchLoadingCoroutine 7's
     * PreferenceUpdate(2, 4), app/search/ListingsContinuation kind 4), so later sessions keep it hidden.
     */
    fun onNotificationReminderDismissed() {
        notificationPromptVisible.value = false
        viewModelScope.launch {
            (preferenceManager as AppPreferences).edit { it[AppPreferences.notifReminderShouldShowKey] = false }
        }
    }

    /** The drafts page for the draft reminder (LoadAdsCoroutine variant 0). */
    suspend fun onDraftsLoaded(result: Result<*>) = (LoadAdsCoroutine(this, null, 0) as suspend (Any?) -> Unit)(result)

    /**
     * The brands sheet's full list: every stored make, ordered by its name in the reader's language
     * (the one the sheet names it by).
     */
    fun loadAllBrands() {
        // fetchModels' result is cast to Success, and its data replaces the brands sheet's list in
        // a single write.
        viewModelScope.launch { _makesList.value = (makeRepository.fetchModels() as Success).data }
    }

    /**
     * The models sheet's full list: every stored model with its make, as the listings' car sheet
     * lists them for an empty query.
     */
    fun loadAllModels() {
        // An empty query asks searchWithMake for the whole list.
        viewModelScope.launch { _allModels.value = (modelRepository.searchWithMake("") as Success).data }
    }

    /** The cities sheet's full list: every city, as the city search lists them. */
    fun loadAllCities() {
        // The returned list replaces allCities in a single write once the coroutine runs.
        viewModelScope.launch { _allCities.value = locationRepository.getAllLocations() }
    }

    // The sheets' typed queries (the sheets narrow their lists by them); a dismissed sheet's is cleared.
    fun onBrandSearchQueryChanged(query: String) { _searchQuery.value = query }
    fun clearBrandSearch() { _searchQuery.value = "" }
    /**
     * Model and city queries are kept in _modelsList and _zipCode, so readers of those queries
     * must collect modelsList and zipCode.
     */
    fun onModelSearchQueryChanged(query: String) { _modelsList.value = query }
    fun clearModelSearch() { _modelsList.value = "" }
    fun onCitySearchQueryChanged(query: String) { _zipCode.value = query }
    fun clearCitySearch() { _zipCode.value = "" }

    /**
     * dismissDraftReminder also calls this, passing false.
     */
    fun setPromoVisible(visible: Boolean) {
        promoVisible.value = visible
    }
}
