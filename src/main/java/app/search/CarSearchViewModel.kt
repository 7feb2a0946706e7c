/*
 * Runs the car search screen. The user's filters live in Compose snapshot state: the condition,
 * choices as key/value/label triples, named from/to ranges, car selections and the sort. Each is
 * turned into a flow with snapshotFlow and combined with repository streams into the screen's
 * StateFlows. Every filter change goes through pagedListings, which saves the search as a recent
 * one and restarts the PagingController; loadPage is its loader, and each page is decorated and
 * reported to analytics. The init block seeds the filters from the navigation route and saved
 * deep-link arguments. The remaining methods build filter states, search flows and ad requests
 * from the same filter holders.
 */
package app.search

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.analytics.AnalyticsLogger
import app.search4.CarSelection
import app.search4.DynamicFilters
import app.listing.FuelType
import app.catalog.ModelCatalog
import app.search4.OptionModel
import app.catalog.SearchOptions
import app.config.AppConfigurationProvider
import app.core.CarFormOptionsLoader
import app.coroutine.PagingController
import app.listing.BodyType
import app.dto.ListingActions
import app.listing.ListingModel
import app.listing.FilterConfigurations
import app.listing.CapsuleTitle
import app.listing.HeadingTitle
import app.listing.StateMarker
import app.listing.VehicleMake
import app.listing.VehicleModel
import app.listing.VehicleVariant
import app.search.model.RecentSearchEntity
import core.model.SortFilter
import app.dto.CarSelection as StoredCar
import app.favorites.FavoritesViewModel
import filter.FilterState
import app.search.ui.CarSearchComponents
import app.listings3.ListingRepository
import app.location.City
import location.Location2
import app.listings2.ListingImporter
import app.model.ModelRepository
import app.dispatch.ListingRoute
import app.dispatch.TypedBundleAdapter
import app.result.Loading
import app.result.Result
import app.result.Success
import app.search3.SearchFilters
import app.storage.AnalyticsEvents
import app.core.AppConstants
import app.dto.ListingActions as UserManager
import com.brarotia.brarotia_egypt.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import core.model.enums.CarConditionEnum
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import domain.make.Make
import model.Model
import model.ModelWithMake
import java.util.LinkedHashSet
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The opt-in covers mapLatest and debounce, which the flows below use. All other state here
 * belongs to one screen's ViewModel and lives in viewModelScope.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@HiltViewModel
class CarSearchViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val searchService: SearchFilters,
    private val savedStateHandle: SavedStateHandle,
    private val makeRepo: ModelCatalog,
    private val modelRepo: ModelRepository,
    private val locationRepo: ListingRepository,
    val remoteConfig: CarFormOptionsLoader,
    private val userManager: UserManager,
    val appConfigurationProvider: AppConfigurationProvider,
    val favoriteRepository: FavoritesViewModel,
    val solvelorRepository: ListingImporter,
    private val appConstants: AppConstants,
    private val analytics: AnalyticsLogger
) : ViewModel() {

    /**
     * Returns the private snapshot list itself, not a copy, so reads through it always see the
     * current car selections.
     */
    val selectedCars get() = carFilters
    /**
     * Holds the recent-search id. Only saveRecentSearch assigns it, the first time a non-empty
     * search is saved, and later saves reuse it.
     */
    var query: String? = null
    var selectedRanges: Map<String, Pair<String, String>>? = null
    val selectedChoices get() = choiceFilters
    var selectedCondition: CarConditionEnum? = null
    /**
     * Kept equal to sortOption by a collector started in init.
     */
    var sortOrder: OptionModel? = null
    /**
     * Set back to 0 by an init collector each time filtersState emits.
     */
    var pageNumber: Int = 0

    val filtersState = searchService.filtersState

    /**
     * Starts as Loading. Only refresh writes it, with Loading first and then each result of
     * searchService.loadListings.
     */
    private val _listingsState = MutableStateFlow<Result<List<ListingModel>>>(Loading)
    val listingsState: StateFlow<Result<List<ListingModel>>> = _listingsState.asStateFlow()

    /**
     * Set in init from the route's car. It is cleared once the car list becomes empty, and
     * loadPage passes it to decorateListings as the section.
     */
    var searchTitle by mutableStateOf("")
    val searchQuery = mutableStateOf("")
    /**
     * Delegates to searchQuery, so writing searchText or searchQuery.value changes the same value
     * that searchTextFlow debounces.
     */
    var searchText by searchQuery

    private val _selectedListing = MutableStateFlow<ListingModel?>(null)
    val selectedListing: StateFlow<ListingModel?> = _selectedListing

    /**
     * The snapshotFlow lambdas run only when collected, so reading properties declared further
     * down, such as selectedMake, works once the object is built.
     */
    private val selectedMakeFlow = snapshotFlow { selectedMake }
    private val makeQueryFlow = snapshotFlow { makeQuery }

    var makesResult by mutableStateOf<Result<List<Make>>>(Loading)
    var modelsResult by mutableStateOf<Result<List<Model>>>(Loading)
    var citiesResult by mutableStateOf<Result<List<City>>>(Loading)
    var selectedMake by mutableStateOf<Make?>(null)
    var selectedModel by mutableStateOf<Model?>(null)
    var makeQuery by mutableStateOf("")

    private val selectedModelFlow = snapshotFlow { selectedModel }

    /**
     * The single source of the condition. setCondition writes it, and the condition getter reads
     * it inside snapshotFlow, so every change reaches conditionFlow.
     */
    internal val conditionState = mutableStateOf(CarConditionEnum.ALL)
    val condition: CarConditionEnum
        get() = conditionState.value

    /**
     * decorateListings only adds to this set, so it grows with every page. Whether it was empty
     * before a list arrives decides the title type used for that list.
     */
    val trackedListingIds = LinkedHashSet<Int>()

    // Falls back to an empty configuration when the remote one is missing
    private val remoteSearchConfig: FilterConfigurations =
        remoteConfig.loadCarFormOptions()
            ?: FilterConfigurations(emptyList(), emptyList(), emptyList())

    val favoriteIds = favoriteRepository.favoriteIds

    /**
     * Holds whichever dialog the screen shows; null means none.
     */
    var activeDialog by mutableStateOf<Any?>(null)
    var isRefreshing by mutableStateOf(false)

    private val refreshingFlow = snapshotFlow { isRefreshing }

    /**
     * Each entry is (key, value, label), for example ("city", id, localized title) or ("body",
     * slug, label). Most adders first check for an equal key/value pair, and onQuickFilterAction
     * toggles entries.
     */
    private val choiceFilters = mutableStateListOf<Triple<String, String, String>>()
    private val carFilters = mutableStateListOf<CarSelection>()
    /**
     * Maps a range name to (from, to) strings, where an empty string is an open end. A route
     * maxPrice of 250000 becomes "price" to ("", "250000").
     */
    private val rangeFilters = mutableStateMapOf<String, Pair<String, String>>()

    private val conditionFlow = snapshotFlow { condition }
    /**
     * snapshotFlow compares each copy with the previous one, so an edit that leaves equal contents
     * emits nothing.
     */
    private val choicesFlow = snapshotFlow { choiceFilters.toList() }
    /**
     * Ranges with both ends empty are dropped, so "year" to ("", "") counts as no range for the
     * paging restart and the ui state.
     */
    private val rangesFlow = snapshotFlow { rangeFilters.toMap() }
        .map { ranges -> ranges.filterValues { (from, to) -> from.isNotEmpty() || to.isNotEmpty() } }
    private val carsFlow = snapshotFlow { carFilters.toList() }

    /**
     * Emits the selected model as a one-element list, or an empty list when none is selected. A
     * new value comes only when the model's id changes.
     */
    val adsState = selectedModelFlow
        .distinctUntilChangedBy { it?.id }
        .map { listOfNotNull(it) }
        .mapLatest { models -> Success(models) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Success(emptyList()))

    /**
     * Same as adsState but without the id check, and it starts only when first collected.
     */
    val sponsoredState = selectedModelFlow
        .map { listOfNotNull(it) }
        .mapLatest { models -> Success(models) }
        .stateIn(viewModelScope, SharingStarted.Lazily, Success(emptyList()))

    private val modelsState = modelRepo.observeModels()
        .stateIn(viewModelScope, SharingStarted.Lazily, Success(emptyList()))

    private val makesState = makeRepo.observeMakes()
        .stateIn(viewModelScope, SharingStarted.Eagerly, Success(emptyList()))

    /**
     * Emits the remote form configuration once. That configuration is loaded when the ViewModel is
     * built, or is the empty fallback.
     */
    val bannerState = flow<Result<FilterConfigurations>> { emit(Success(remoteSearchConfig)) }
        .stateIn(viewModelScope, SharingStarted.Lazily, Loading)

    // Waits for typing to settle before searching
    private val searchTextFlow = snapshotFlow { searchText }.debounce(300.milliseconds)

    /**
     * Recomputed when the choices, the cars or the debounced text change. mapLatest cancels a
     * suggest call still running when a newer triple arrives.
     */
    val suggestionsState = combine(choicesFlow, carsFlow, searchTextFlow) { choices, cars, text ->
        Triple(choices, cars, text)
    }
        .mapLatest { (choices, cars, text) -> searchService.suggest(text, choices, cars) }
        .stateIn(viewModelScope, SharingStarted.Lazily, Loading)

    /**
     * Counts matching listings for the current choices and cars. Ranges, condition and sort do not
     * take part in this count.
     */
    val countState = combine(choicesFlow, carsFlow) { choices, cars -> choices to cars }
        .mapLatest { (choices, cars) -> searchService.count(choices, cars) }
        .stateIn(viewModelScope, SharingStarted.Lazily, Loading)

    /**
     * Starts at POPULAR, and resetFilter("sort") puts it back to POPULAR.
     */
    internal val _selectedSort = mutableStateOf(OptionModel.POPULAR)
    var sortOption by _selectedSort

    private val sortOptionFlow = snapshotFlow { sortOption }

    /**
     * Loading until the repository's first city list, then each list wrapped in Success.
     * onQuickFilterAction reads its current value for city labels.
     */
    val citiesState = locationRepo.observeCities()
        .map { cities -> Success(cities) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

    val locationState = locationRepo.observeLocation()
        .map { location -> Success(location) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

    val searchOptions = searchService.observeSearchOptions()
        .stateIn(viewModelScope, SharingStarted.Eagerly, SearchOptions())

    /**
     * The lambda receives the fourteen flows' latest values as an untyped array, so each index
     * must match the position of its flow in the argument list. Adding, removing or reordering a
     * flow means updating these casts and the initial value below in step.
     */
    val uiState = combine(
        conditionFlow,
        makesState,
        modelsState,
        citiesState,
        locationState,
        searchOptions,
        choicesFlow,
        rangesFlow,
        sortOptionFlow,
        carsFlow,
        bannerState,
        suggestionsState,
        countState,
        filtersState
    ) { values ->
        @Suppress("UNCHECKED_CAST")
        CarSearchUiState(
            values[0] as CarConditionEnum,
            values[1] as Result<*>,
            values[2] as Result<*>,
            values[3] as Result<*>,
            values[4] as Result<*>,
            values[5] as SearchOptions,
            values[6] as List<Triple<String, String, String>>,
            values[7] as Map<String, Pair<String, String>>,
            values[8] as OptionModel,
            values[9] as List<CarSelection>,
            values[10] as Result<*>,
            values[11] as Result<*>,
            values[12] as Result<*>,
            values[13] as DynamicFilters
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        CarSearchUiState(
            CarConditionEnum.ALL,
            Loading,
            Loading,
            Loading,
            Loading,
            SearchOptions(),
            emptyList(),
            emptyMap(),
            OptionModel.POPULAR,
            emptyList(),
            Loading,
            Loading,
            Loading,
            filtersState.value
        )
    )

    /**
     * Searches makes for each makeQuery value. mapLatest cancels the previous search when the user
     * types again.
     */
    val makeResults = makeQueryFlow
        .mapLatest { query ->
            try {
                makeRepo.search(query)
            } catch (e: Exception) {
                // Cancellation from mapLatest or the scope must propagate, or a cancelled search
                // would be reported as an empty result.
                if (e is CancellationException) throw e
                // Any other failure of the search shows as an empty list rather than an error.
                Success(emptyList())
            }
        }
        .catch { emit(Success(emptyList())) }
        .stateIn(viewModelScope, SharingStarted.Lazily, Success(emptyList()))

    val modelResults = makeQueryFlow
        .mapLatest { query -> modelRepo.search(query) }
        .stateIn(viewModelScope, SharingStarted.Lazily, Success(emptyList()))

    val modelWithMakeResults = makeQueryFlow
        .mapLatest { query -> modelRepo.searchWithMake(query) }
        .stateIn(viewModelScope, SharingStarted.Lazily, Success(emptyList()))

    /**
     * With no make selected the repository is not called and the result is an empty Success.
     */
    val makeModelsState = selectedMakeFlow
        .mapLatest { make -> if (make == null) Success(emptyList()) else modelRepo.modelsOf(make) }
        .map { result -> result }
        .stateIn(viewModelScope, SharingStarted.Lazily, Success(emptyList()))

    /**
     * Bundles the five selector results with callbacks, which are rebuilt with each emission. The
     * query callback writes makeQuery, which feeds the three search flows. The make and model
     * callbacks write selectedMake and selectedModel, which feed makeModelsState, adsState and
     * sponsoredState.
     */
    val carSelectorState = combine(
        modelWithMakeResults,
        modelResults,
        makeResults,
        adsState,
        sponsoredState
    ) { values ->
        CarSelectorUiState(
            values[0],
            values[1],
            values[2],
            values[3],
            values[4],
            { query: String -> makeQuery = query },
            ::onMakeSelected,
            ::onModelSelected
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        CarSelectorUiState(
            Loading,
            Loading,
            Loading,
            Loading,
            Loading,
            { query: String -> makeQuery = query },
            ::onMakeSelected,
            ::onModelSelected
        )
    )

    /**
     * Runs its loads in viewModelScope. init assigns loadPage as its defaultLoader.
     */
    val pagingController = PagingController<StateMarker>(viewModelScope)

    /** The slot index the next search-results banner is requested for (SuspendActionLambda kind 0). */
    var bannerIndex = 0

    /**
     * Holds the first page's total, or that page's Loading or Error result, for the header.
     */
    val page = mutableStateOf<Result<*>>(Loading)

    val headerState = snapshotFlow { page.value }
        .stateIn(viewModelScope, SharingStarted.Lazily, Loading)

    /**
     * Any change to choices, ranges, sort, condition, cars or the refreshing flag restarts paging
     * from scratch: the controller goes back to its first page, asks it and gives its loading
     * state (the same object each time, so the collectors are not told of the restart); the search
     * is kept as a recent one.
     */
    val pagedListings = combine(
        listOf(choicesFlow, rangesFlow, sortOptionFlow, conditionFlow, carsFlow, refreshingFlow)
    ) {
        // The save runs before the reset, so the stored recent search matches the filters that
        // caused this restart.
        saveRecentSearch()
        pagingController.reset(true)
        pagingController.enqueueLoader()
        pagingController.state
    }.stateIn(viewModelScope, SharingStarted.Lazily, pagingController.state)

    // Read back as the screen's RecentSearch (their cars as makes and models, ListingsContinuation kind 12)
    val recentSearches = searchService.observeRecentSearches()
        .map(ListingsContinuation(2, 12, null) as suspend (List<RecentSearchEntity>) -> List<app.search4.RecentSearch>)
        .catch { emit(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(60_000), emptyList())

    /** Removes the stored recent search of [id] (the search screen's x on it). */
    fun removeRecentSearch(id: String) {
        // The removal runs in its own coroutine, so the call returns at once.
        viewModelScope.launch { searchService.removeRecentSearch(id) }
    }

    init {
        // The typeMap entries let toRoute decode the route's nullable BodyType, Make,
        // ModelWithMake and Location2 arguments from the SavedStateHandle.
        val route = savedStateHandle.toRoute<ListingRoute>(
            typeMap = mapOf(
                typeOf<BodyType?>() to TypedBundleAdapter(Json, 5),
                typeOf<Make?>() to TypedBundleAdapter(Json, 6),
                typeOf<ModelWithMake?>() to TypedBundleAdapter(Json, 7),
                typeOf<Location2?>() to TypedBundleAdapter(Json, 8)
            )
        )

        val routeMake = route.make
        val routeModel = route.model
        // A route make wins over a route model. With both present the selection is
        // CarSelection(make, null, null) and the model is ignored.
        val carSelection = if (routeMake != null) {
            CarSelection(routeMake, null, null)
        } else if (routeModel != null) {
            CarSelection(routeModel.make, routeModel.model, null)
        } else {
            null
        }
        if (carSelection != null) {
            carFilters.add(carSelection)
            searchTitle = CarSearchComponents.describeSelection(carSelection, userManager.getKey(), context, true, true)
        }
        // Only an upper bound is set. A maxPrice of 250000 gives ("", "250000"), and toInt drops
        // any fraction.
        route.maxPrice?.let { price ->
            rangeFilters["price"] = Pair("", price.toInt().toString())
        }
        // A missing slug or label becomes an empty string in the choice.
        route.bodyType?.let { bodyType ->
            choiceFilters.add(Triple("body", bodyType.slug ?: "", bodyType.label ?: ""))
        }
        // The label is the city's title for the user's language key.
        route.location?.let { city ->
            choiceFilters.add(Triple("city", city.id.toString(), city.localizedTitle(userManager.getKey())))
        }
        route.maxCc?.let { power ->
            rangeFilters["power"] = Pair("", power.toInt().toString())
        }
        route.condition?.let { setCondition(it) }
        // A link's second path filter (carmarket://listing/{one}/{two}) is a fuel type, chosen once the filters offer fuel types (FilterAttributeContinuation case 0)
        savedStateHandle.get<String>("listing_filter_two")?.let { stored ->
            viewModelScope.launch {
                (filtersState.first(ListingsContinuation(2, 0, null) as suspend (DynamicFilters) -> Boolean).fuelTypes as List<FuelType>?)?.firstOrNull { it.slug == stored }?.let { fuel ->
                    if (choiceFilters.none { it.first == "fuel" && it.second == fuel.slug }) choiceFilters.add(Triple("fuel", fuel.slug ?: "", fuel.label ?: ""))
                }
            }
        }

        // refresh runs in its own coroutine because it collects loadListings until that flow
        // completes.
        viewModelScope.launch { refresh() }
        // Every change of the filters restarts paging and asks the first page (pagedListings), the first time as the collector starts it.
        pagingController.defaultLoader = ::loadPage
        // Collection starts only after defaultLoader is set, so the first emission's enqueueLoader
        // already has loadPage in place. This collector also keeps the lazily started
        // pagedListings active.
        viewModelScope.launch { pagedListings.collect {} }
        // Any new filters state sends the page number back to 0.
        viewModelScope.launch { filtersState.collect { pageNumber = 0 } }
        viewModelScope.launch { snapshotFlow { sortOption }.collect { sortOrder = it } }
        // The route's title names its car while the search has one: once its cars are gone ("Reset all"), so is the title
        viewModelScope.launch { carsFlow.collect { if (it.isEmpty()) searchTitle = "" } }

        // Deep-link query parameters
        val deepLinkQuery = savedStateHandle.get<String>("query")
        if (deepLinkQuery != null) run {
            // These are substring checks on the raw query. "x=1&condition=used" gives USED, and a
            // query holding both values picks USED because it is tested first.
            if (deepLinkQuery.contains("condition=used")) {
                setCondition(CarConditionEnum.USED)
            } else if (deepLinkQuery.contains("condition=new")) {
                setCondition(CarConditionEnum.NEW)
            }
            // Parameters are split on "&". For "city=12&imported=true" the city parameter is
            // "city=12".
            if (deepLinkQuery.split("&").any { it.startsWith("city=") }) {
                // Entered only when a parameter starts with "city=", so the "imported=true" check
                // below is always reached.
                val cityParam = deepLinkQuery.split("&").firstOrNull { it.startsWith("city=") } ?: return@run
                // The parameter always starts with "city=", so this yields the text after it, "12"
                // in the example.
                var cityId = cityParam.substringAfter("city=", cityParam)
                val index = cityId.indexOf("&")
                if (index != -1) {
                    cityId = cityId.substring(0, index)
                }
                // findCity suspends, so the city choice may be added after the first page has
                // loaded. Adding it changes choicesFlow and restarts paging again.
                viewModelScope.launch {
                    locationRepo.findCity(cityId)?.let { city ->
                        choiceFilters.add(Triple("city", city.id.toString(), city.name))
                    }
                }
            }
            if (deepLinkQuery.contains("imported=true")) {
                // The label comes from the app's string resource, while the key and value stay
                // fixed.
                choiceFilters.add(Triple("special", "imported", context.getString(R.string.imported)))
            }
        }
    }

    /**
     * The search, when it has any choice, range or car, stored as a recent one under [query]: an id
     * made once and kept, so that later changes of the filters update that recent search rather than
     * start another (as the first commit's SearchFilterUpdater keeps its query id), newest first by
     * the time of the change.
     */
    private fun saveRecentSearch() {
        // This is the same empty-range rule as rangesFlow, so the stored search and the paging
        // trigger agree on which ranges count.
        val ranges = rangeFilters.filterValues { (from, to) -> from.isNotEmpty() || to.isNotEmpty() }
        // With nothing chosen nothing is stored and query stays null, so the next non-empty search
        // gets a new id.
        if (choiceFilters.isEmpty() && ranges.isEmpty() && carFilters.isEmpty()) return
        val id = query ?: UUID.randomUUID().toString().also { query = it }
        // Converts each selection into the stored types field by field. The variant's third field
        // is always null.
        val cars = carFilters.map { (make, model, variant) ->
            StoredCar(VehicleMake(make.id, make.slug, make.label, make.labelL1, make.value),
                model?.let { VehicleModel(it.id, it.slug, it.label, it.labelL1, it.value) },
                variant?.let { VehicleVariant(it.id, it.slug, null, it.label, it.labelL1, it.value) })
        }
        // Without the brand and model choices, which are its cars' (applySelection adds them, a restore drops them)
        val choices = choiceFilters.filterNot { it.first == "brand" || it.first == "model" }
        // SortFilter.valueOf throws IllegalArgumentException unless SortFilter has a constant
        // named like the current OptionModel.
        val search = RecentSearchEntity(id, System.currentTimeMillis(), condition, cars, SortFilter.valueOf(sortOption.name), ranges, choices, userManager.getKey())
        // The save runs in its own coroutine, so the paging restart that called this does not wait
        // for it.
        viewModelScope.launch { searchService.saveRecentSearch(search) }
    }

    /** The listings' favourites toast: true after an add, false after a removal, null once shown. */
    var favoriteToast by mutableStateOf<Boolean?>(null)

    /** The listings' pages: a page of the search with the current filters (leaving no listing out, as SearchRequestMapper), decorated for the list; the first gives the header its total. */
    private fun loadPage(page: Int) = searchService.searchListings(
        choiceFilters.map { it.first to it.second }, rangeFilters.toMap(), carFilters.toList(), sortOption,
        condition.getKey(), page, emptySet()
    ).map<Result<Pair<Int, List<ListingModel>>>, Result<List<StateMarker>>> { result ->
        // The first page's total (while it loads, its loading or error) is the header's, as the first commit's ResultCollector keeps it.
        if (page == 1) this.page.value = if (result is Success) Success(result.data.first) else result
        // shouldFetchFavorites is false here, so decorateListings returns the page unchanged. It
        // still records the tracked ids and sends the view events. An Error passes through, and
        // anything else maps to Loading.
        if (result is Success) Success(decorateListings(result.data.second, searchTitle, false) {})
        else if (result is app.result.Error) result else Loading
    }

    /**
     * Reloads listingsState and restarts paging from its first page. Unlike a filter change, this
     * does not save a recent search.
     */
    fun refreshListings() {
        viewModelScope.launch { refresh() }
        pagingController.reset(false)
        pagingController.enqueueLoader()
    }

    /** The list shows its item [index] (its first or its last): near the end of the loaded ones, the next page is asked. */
    fun onListScrolled(index: Int) {
        // Stores the index that was last shown, whether or not a load follows.
        bannerIndex = index
        val state = pagingController.state
        // The next page is asked for only when the controller is idle and index is within five of
        // the loaded count. With 20 items in state.mutex, index 15 or higher triggers it.
        if (state.getUiState() == app.coroutine.LoadStatus.IDLE && index >= state.mutex.size - 5) pagingController.enqueueLoader()
    }

    /** Toggles the favourite of the loaded listing with [listingId]; the toast tells which way. */
    fun onFavoriteClick(listingId: String) {
        // A listing matches on listingId, or on id when listingId is null. If it is not among the
        // loaded items the result is null, and that null is passed to toggleFavorite.
        val listing = pagingController.state.mutex.filterIsInstance<ListingModel>()
            .firstOrNull { (it.listingId ?: it.id).toString() == listingId }
        favoriteRepository.toggleFavorite(listing, { favoriteToast = false }, { favoriteToast = true })
    }

    /** A quick filter "key=value" toggles that choice; a city's label is its name. */
    fun onQuickFilterAction(action: String) {
        // For "city=12" the key is "city" and the value "12". Without "=", both key and value are
        // the whole string.
        val key = action.substringBefore("=")
        val value = action.substringAfter("=")
        val chosen = choiceFilters.firstOrNull { it.first == key && it.second == value }
        if (chosen != null) {
            choiceFilters.remove(chosen)
        } else {
            // The label is the city's name only while the cities have loaded as Success; otherwise
            // it is the raw value.
            val city = if (key == "city") (citiesState.value as? Success)?.data?.firstOrNull { it.id.toString() == value } else null
            choiceFilters.add(Triple(key, value, city?.name ?: value))
        }
    }

    /** Drops the filter [key]: its choices and its range, or the car selections for "car"; "sort" (the sort sheet's reset) puts back the default sort. */
    fun resetFilter(key: String) {
        // "car" also falls through to the choice and range removals below. Other keys leave the
        // car selections as they are.
        if (key == "car") carFilters.clear()
        // "sort" also removes any choices or range stored under "sort".
        if (key == "sort") sortOption = OptionModel.POPULAR
        choiceFilters.removeAll { it.first == key }
        rangeFilters.remove(key)
    }

    /**
     * Sets Loading first, so a reload does not show stale results, then suspends until
     * loadListings completes.
     */
    suspend fun refresh() {
        _listingsState.value = Loading
        searchService.loadListings().collect { result -> _listingsState.value = result }
    }

    fun setCondition(newCondition: CarConditionEnum) {
        conditionState.value = newCondition
    }

    fun onMakeSelected(make: Make) {
        selectedMake = make
    }

    fun onModelSelected(model: Model) {
        selectedModel = model
    }

    /**
     * Turns a page into list items and records the tracking and analytics for it. Without
     * shouldFetchFavorites, or for an empty list, the list comes back as given.
     */
    fun decorateListings(
        list: List<ListingModel>,
        section: String,
        shouldFetchFavorites: Boolean,
        onFavoritesFetched: () -> Unit
    ): List<StateMarker> {
        // This is read before this list's ids are added. The first non-empty list therefore gets a
        // CapsuleTitle and later lists get a HeadingTitle.
        val hasTrackedListings = trackedListingIds.isNotEmpty()
        var decoratedList: List<StateMarker> = list

        if (list.isNotEmpty()) {
            // Listings without a listingId are not tracked.
            val newTrackedIds = list.mapNotNull { it.listingId }
            trackedListingIds.addAll(newTrackedIds)

            trackListingsView(list)
            trackPageView(list)
        }

        // The callback runs before the title and items are built.
        if (list.isNotEmpty() && shouldFetchFavorites) {
            onFavoritesFetched.invoke()

            decoratedList = buildList {
                add(
                    if (hasTrackedListings) HeadingTitle(section) else CapsuleTitle(section)
                )
                addAll(list)
            }
        }

        return decoratedList
    }

    /**
     * Records a search view for each listing, then sends an impressions event. Listings without a
     * listingId are left out of that event.
     */
    fun trackListingsView(listings: List<ListingModel>) {
        solvelorRepository.recordListings(
            listings,
            MetricActionEnum.VIEW,
            MetricSourceEnum.SEARCH,
            MetricEntityEnum.AD,
            null
        )

        val ids = listings.mapNotNull { it.listingId }
        AnalyticsEvents.trackImpressions(analytics, userManager, "searchresults", null, ids)
    }

    /**
     * Replaces every filter with the given ones. The resulting snapshot changes restart paging
     * through pagedListings.
     */
    fun applySelection(
        selectedCarCondition: CarConditionEnum,
        selectedChoices: List<Triple<String, String, String>>,
        selectedRanges: Map<String, Pair<String, String>>,
        selectedCars: List<CarSelection>
    ) {
        setCondition(selectedCarCondition)
        // Clearing first means nothing from the previous filters survives, including the brand and
        // model choices.
        carFilters.clear()
        choiceFilters.clear()
        rangeFilters.clear()

        carFilters.addAll(selectedCars)

        // Incoming brand and model choices are dropped here and rebuilt from the cars below, so
        // they always match selectedCars.
        val filteredChoices = ArrayList<Triple<String, String, String>>()
        for (choice in selectedChoices) {
            val key = choice.first
            if (key != "brand" && key != "model") {
                filteredChoices.add(choice)
            }
        }

        choiceFilters.addAll(filteredChoices)

        // Each selected make and model also becomes a choice, once
        for (car in selectedCars) {
            val brand = Triple("brand", car.make.id.toString(), car.make.labelFor(userManager.getKey()))
            if (choiceFilters.none { it.first == "brand" && it.second == brand.second }) {
                choiceFilters.add(brand)
            }
            // A make-only selection adds just its brand choice.
            val model = car.model ?: continue
            val modelChoice = Triple("model", model.id.toString(), model.labelFor(userManager.getKey()))
            if (choiceFilters.any { it.first == "model" && it.second == modelChoice.second }) {
                continue
            }
            choiceFilters.add(modelChoice)
        }

        // Ranges are copied as given, including empty pairs, which rangesFlow and saveRecentSearch
        // then ignore.
        rangeFilters.putAll(selectedRanges)
    }

    /**
     * Builds a FilterState from the given values, falling back to the current filters for each
     * null argument.
     */
    fun buildFilter(
        overrideCondition: CarConditionEnum?,
        overrideChoices: List<Triple<String, String, String>>?,
        overrideRanges: Map<String, Pair<String, String>>?,
        overrideCars: List<CarSelection>?
    ): FilterState {
        val carCondition = overrideCondition ?: condition
        val choices = overrideChoices ?: choiceFilters.toList()
        val ranges = overrideRanges ?: rangeFilters.toMap()
        val cars = overrideCars ?: carFilters.toList()

        // Makes and models are kept once per id, in first-seen order.
        val makes = cars.map { it.make }.distinctBy { it.id }

        val models = cars.mapNotNull { it.model }.distinctBy { it.id }

        val bodies = ArrayList<String>()
        for (choice in choices) {
            if (choice.first == "body") {
                bodies.add(choice.second)
            }
        }

        // Imported is the "special" choice with value "imported", as the deep link adds it and
        // trackPageView reads it.
        val imported = choices.any { it.first == "special" && it.second == "imported" }

        // Of all ranges, only "year" reaches the FilterState, and it is null when no year range is
        // set.
        return FilterState(
            makes,
            models,
            carCondition,
            ranges["year"],
            bodies,
            imported
        )
    }

    /**
     * Starts a search with the given filters rather than the stored ones. The choice labels are
     * dropped and the condition is sent as its key.
     */
    fun buildSearchFlow(
        selectedCarCondition: CarConditionEnum,
        selectedChoices: List<Triple<String, String, String>>,
        selectedRanges: Map<String, Pair<String, String>>,
        selectedCars: List<CarSelection>
    ) = run {
        val choicePairs = ArrayList<Pair<String, String>>()
        for (choice in selectedChoices) {
            choicePairs.add(Pair(choice.first, choice.second))
        }

        val key = selectedCarCondition.getKey()

        searchService.search(
            selectedCars,
            choicePairs,
            selectedRanges,
            key
        )
    }

    /**
     * Builds an ad request whose custom targeting describes the current filters, language and
     * debug flag, and the slot index passed in.
     */
    fun buildTrackingParams(slotIndex: String, isImported: Boolean): AdRequest {
        val builder = AdManagerAdRequest.Builder()
        builder.addCustomTargeting("brarotia_section", "cars")

        val makes = carFilters.map { it.make }.distinctBy { it.id }
        val models = carFilters.mapNotNull { it.model }.distinctBy { it.id }

        if (makes.isNotEmpty()) {
            builder.addCustomTargeting("brarotia_make", makes.joinToString(", ") { it.label })
        }

        if (models.isNotEmpty()) {
            builder.addCustomTargeting("brarotia_model", models.joinToString(", ") { it.label })
        }

        if (isImported) {
            builder.addCustomTargeting("brarotia_imported", "yes")
        }

        val year = rangeFilters["year"]
        if (year != null) {
            val from = year.first
            val to = year.second
            // ("2015", "2020") gives "2015-2020", ("", "2020") gives "2020", and ("2015", "")
            // gives "2015". Both ends empty gives "".
            builder.addCustomTargeting(
                "year",
                if (from.isNotEmpty() && to.isNotEmpty()) "$from-$to" else if (from.isEmpty()) to else from
            )
        }

        builder.addCustomTargeting(
            "condition",
            when (condition) {
                CarConditionEnum.NEW -> "new"
                CarConditionEnum.USED -> "used"
                CarConditionEnum.ALL -> "all"
            }
        )

        // Body values are lowercased with Locale.ROOT and joined with ", ".
        val bodies = choiceFilters.filter { it.first == "body" }
        if (bodies.isNotEmpty()) {
            builder.addCustomTargeting(
                "body_type",
                bodies.map { it.second.lowercase(Locale.ROOT) }.joinToString(", ")
            )
        }

        builder.addCustomTargeting(
            "country",
            appConfigurationProvider.getCountryConfig().countryCode.lowercase(Locale.ROOT)
        )
        // The language and debug values are also lowercased with Locale.ROOT, so the debug flag is
        // sent as "true" or "false".
        builder.addCustomTargeting("language", userManager.getTag().lowercase(Locale.ROOT))
        builder.addCustomTargeting("debug", appConstants.isDebug.toString().lowercase(Locale.ROOT))
        builder.addCustomTargeting("slot_index", slotIndex)

        return builder.build()
    }

    /**
     * Sends a page_view event for a decorated page, carrying the condition, whether imported is
     * chosen, and the page's listing ids.
     */
    fun trackPageView(list: List<ListingModel>) {
        val ids = ArrayList<Int>()
        for (listing in list) {
            listing.listingId?.let { ids.add(it) }
        }

        val imported = choiceFilters.any { it.first == "special" && it.second == "imported" }

        val bundle = AnalyticsEvents.screenBundle(
            userManager,
            "buy",
            "searchresults",
            null
        )

        // A null condition key is sent as "all".
        bundle.putString("condition", condition.getKey() ?: "all")
        bundle.putString("is_imported", if (imported) "yes" else "no")

        // Listing ids are sent in groups of ten
        ids.chunked(10).forEachIndexed { index, chunk ->
            bundle.putString("listing_id_" + (index + 1), chunk.joinToString(","))
        }

        // By this point the ids are in groups of ten, one key per group. 23 ids give listing_id_1
        // and listing_id_2 with ten each, and listing_id_3 with three.
        analytics.logEvent(bundle, "page_view")
    }

}
