/*
 * Builds two screens for searching cars and a small text fallback helper. SearchScreen gets its
 * data and actions from the caller and keeps only UI state: a toolbar offset moved by nested
 * scrolling, the open filter sheet type and the listing picked for contact. It hands these state
 * holders to the top bar and content. Setting the sheet type starts an effect that animates the
 * matching sheet open, and the when block composes that sheet. The hide lambdas animate a sheet
 * away and only then clear the state, which removes it from composition. SearchSuggestionsScreen
 * indexes brand details by key and passes the rest to its bars and content.
 */
package app.carsearch

import android.content.Context
import android.content.res.Resources
import actions.FilterAction
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsLogger as EventTracker
import app.brand.BrandDetails
import app.coroutine.LoadingState
import app.filter.CarSelectionBottomSheet
import app.filter.CityFilterBottomSheet
import app.filter.FilterBottomSheet
import app.filter.FilterSheetType
import app.listing.FilterConfigurations
import app.listing.ListingModel as ListingAd
import app.listing.ViewStateHolder
import app.location.City
import app.result.Result
import app.result.Success
import app.search.CarSearchUiState
import app.search.CarSelectorUiState
import app.search4.CarSelection
import app.dto.ListingActions as UserSession
import app.theme.LocalAppColors
import feedback2.AppLocals.LocalEventTracker
import feedback2.AppLocals.LocalSession as LocalUserSession
import core.model.enums.CarConditionEnum
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(
    currencyUnit: String,
    searchBarText: String,
    listingsCount: Result<Int>,
    listingsData: LoadingState,
    uiState: CarSearchUiState,
    carSelectionFilterState: CarSelectorUiState,
    favoriteIds: Result<List<String>>,
    favoriteToastVisible: Boolean?,
    onFavoriteToastShown: () -> Unit,
    onFavoriteToastDismiss: () -> Unit,
    onRetryFavorites: () -> Unit,
    onAdClicked: (String, String) -> Unit,
    onTotalBannerClicked: () -> Unit,
    onFavoriteClick: (String) -> Unit,
    applyFilters: (choices: List<Triple<String, String, String>>, ranges: Map<String, Pair<String, String>>, cars: List<CarSelection>) -> Unit,
    onBackClick: () -> Unit,
    onSearchBarClick: () -> Unit,
    resetFilters: (String) -> Unit,
    resetAllFilters: () -> Unit,
    onQuickFilterAction: (FilterAction) -> Unit,
    onFilterClear: () -> Unit,
    refreshListings: () -> Unit,
    fetchAdsCount: (String, String, String, String) -> Unit,
    onPhoneClick: (String, String) -> Unit,
    onWhatsAppClick: (String) -> Unit,
    onPhoneView: (ListingAd) -> Unit,
    onStickyAdUpdate: (Int) -> Unit,
    isRefreshing: Boolean,
    filterConfigurations: FilterConfigurations,
    viewStateHolder: ViewStateHolder,
    showEmptyState: Boolean,
    brandsResult: Result<Boolean>,
    onBrandFilter: (brandId: Int, minYear: Int, mileage: Int) -> Unit,
    popularCities: Result<List<City>>,
    allCities: Result<List<City>>
) {
    // Tied to this composition and cancelled when it leaves. The hide lambdas and the top bar
    // launch their work here.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, sheets open fully with no half-open step. The city
    // sheet has its own state, and every other filter sheet shares this one.
    val filterSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val citySheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Null means no filter sheet is open. The value picks which sheet is composed below and also
    // keys the effect that shows it.
    val activeFilterSheet = remember { mutableStateOf<FilterSheetType?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    val context: Context = LocalContext.current
    val eventTracker: EventTracker = LocalEventTracker.current
    val userSession: UserSession = LocalUserSession.current
    val density = LocalDensity.current
    val resources: Resources = LocalResources.current
    val listState = rememberLazyListState()
    // Wrapped in derivedStateOf so that readers recompose only when the boolean flips, not on
    // every index change. It turns true once the first item has scrolled out of view.
    val isListScrolled = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    // 40 dp converted at the current density: at density 2.5 this is 100 px.
    val toolbarHeightPx = with(density) { 40.dp.toPx() }
    // Vertical offset of the collapsible toolbar, between -toolbarHeightPx and 0
    val toolbarOffset = remember { mutableFloatStateOf(0f) }
    // Gives 1 when the toolbar is fully shown and 0 when it is fully hidden. With a height of 100
    // px, an offset of -50 gives 1 + (-50/100) = 0.5.
    val toolbarVisibleFraction = remember { derivedStateOf { 1f + toolbarOffset.floatValue / toolbarHeightPx } }
    // The offset is clamped at -toolbarHeightPx, so this is true only once the toolbar is fully
    // pushed out.
    val isToolbarCollapsed = remember { derivedStateOf { toolbarOffset.floatValue <= -toolbarHeightPx } }

    // snapshotFlow emits only when the first visible index changes. Each new index is reported as
    // it arrives, for as long as the list state stays the same.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { onStickyAdUpdate(it) }
    }
    // Each time the value from getUiState() changes, the toolbar snaps back to fully visible.
    LaunchedEffect(listingsData.getUiState()) {
        toolbarOffset.floatValue = 0f
    }

    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Adds the scroll delta before the list consumes it. With a height of 100, an offset
             * of 0 and a delta of -30 give -30. A further delta of -90 is clamped to -100.
             * Returning Offset.Zero leaves the whole delta to the list, so the toolbar moves along
             * with the scroll without taking any of it.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                toolbarOffset.floatValue = (toolbarOffset.floatValue + available.y).coerceIn(-toolbarHeightPx, 0f)
                return Offset.Zero
            }
        }
    }

    // While this screen is composed, the system back press goes to onBackClick.
    BackHandler(onBack = onBackClick)

    // Runs again each time favoriteToastVisible changes. A run that is still going is cancelled
    // when the key changes.
    LaunchedEffect(favoriteToastVisible) {
        showFavoriteSnackbar(favoriteToastVisible, snackbarHostState, resources, onFavoriteToastShown)
    }
    // Restarts when either the refreshing flag or the load state value changes, and cancels the
    // previous run.
    LaunchedEffect(isRefreshing, listingsData.getUiState()) {
        showLoadErrorSnackbar(isRefreshing, listingsData, resources, snackbarHostState)
    }
    // When the screen leaves composition, onFavoriteToastShown is called once more, even if no
    // snackbar was shown.
    DisposableEffect(Unit) {
        onDispose { onFavoriteToastShown() }
    }

    val contactSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Null hides the contact sheet. The state object itself is given to ListingsContent.
    val contactListing = remember { mutableStateOf<ListingAd?>(null) }
    // invokeOnCompletion runs after the hide animation ends or is cancelled. It then clears both
    // the contact listing and the filter sheet type, whichever sheet was hidden. Clearing only
    // after the animation keeps the sheet composed while it slides out.
    val hideSheet: (SheetState) -> Unit = { sheetState ->
        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
            contactListing.value = null
            activeFilterSheet.value = null
        }
    }
    // Unlike hideSheet, this clears only the filter sheet type and leaves any contact listing in
    // place.
    val hideCitySheet: () -> Unit = {
        coroutineScope.launch { citySheetState.hide() }.invokeOnCompletion {
            activeFilterSheet.value = null
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                ListingsTopBar(
                    onBackClick, searchBarText, onSearchBarClick, isListScrolled, isToolbarCollapsed, uiState,
                    onFilterClear, userSession, context, currencyUnit, resetFilters, resetAllFilters,
                    coroutineScope, activeFilterSheet, toolbarOffset, toolbarVisibleFraction, listingsCount
                )
            },
            // In the app's colours, dark on the screen's background (Material's snackbar took MaterialTheme's one filler colour)
            snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalAppColors.current.onBackground, contentColor = LocalAppColors.current.background) } },
            containerColor = LocalAppColors.current.background,
        ) { innerPadding ->
            ListingsContent(
                innerPadding, refreshListings, density, viewStateHolder, toolbarOffset, showEmptyState,
                listingsData, brandsResult, nestedScrollConnection, listState, onFavoriteToastDismiss,
                onRetryFavorites, eventTracker, userSession, onBrandFilter, currencyUnit, onAdClicked,
                favoriteIds, onFavoriteClick, onPhoneClick, onWhatsAppClick, context, onTotalBannerClicked,
                contactListing, onStickyAdUpdate, onPhoneView
            )
        }
    }

    // show() suspends until the open animation ends. If the sheet type changes in the meantime,
    // this run is cancelled. A null type does nothing here, because closing is done by the hide
    // lambdas.
    LaunchedEffect(activeFilterSheet.value) {
        when (activeFilterSheet.value) {
            null -> Unit
            FilterSheetType.CITY -> citySheetState.show()
            else -> filterSheetState.show()
        }
    }

    // CITY uses citySheetState. CAR_SELECTION and every other type use filterSheetState.
    when (activeFilterSheet.value) {
        FilterSheetType.CAR_SELECTION -> {
            // Arguments are passed by position. The empty lambda in twelfth place is a callback
            // that does nothing.
            CarSelectionBottomSheet(
                carSelectionFilterState.modelsWithMake,
                carSelectionFilterState.ads,
                carSelectionFilterState.onQueryChange,
                uiState.makes,
                { action -> onQuickFilterAction(action) },
                filterSheetState,
                { hideSheet(filterSheetState) },
                carSelectionFilterState.models,
                uiState.models,
                carSelectionFilterState.makes,
                carSelectionFilterState.sponsored,
                {},
                carSelectionFilterState.onMakeSelected,
                carSelectionFilterState.onModelSelected,
                uiState.cars
            )
        }
        FilterSheetType.CITY -> {
            // Takes the choices whose first element is "city" and parses their second element as
            // an Int. Ids that are not numbers are dropped, so ("city","12",…) and ("city","x",…)
            // give [12].
            val selectedCityIds = uiState.choices
                .filter { it.first == "city" }
                .mapNotNull { it.second.toIntOrNull() }
            // No city is marked as selected until allCities has loaded successfully.
            val selectedCities = if (allCities is Success) {
                allCities.data.filter { it.id in selectedCityIds }
            } else {
                emptyList()
            }
            CityFilterBottomSheet(
                citySheetState,
                hideCitySheet,
                popularCities,
                allCities,
                selectedCities,
                { action ->
                    onQuickFilterAction(action)
                    // Any action sent from the city sheet also closes it.
                    hideCitySheet()
                }
            )
        }
        else -> {
            // Read into a local so it smart-casts to non-null. This branch covers every type
            // except CAR_SELECTION and CITY.
            val sheetType = activeFilterSheet.value
            if (sheetType != null) {
                FilterBottomSheet(
                    filterSheetState,
                    uiState,
                    sheetType,
                    filterConfigurations,
                    onQuickFilterAction,
                    { hideSheet(filterSheetState) },
                    resetFilters,
                    applyFilters,
                    fetchAdsCount
                )
            }
        }
    }

    // A local copy so the content gets a non-null listing by smart cast.
    val selectedListing = contactListing.value
    if (selectedListing != null) {
        // Tapping the scrim or swiping the sheet down goes through hideSheet. That animates the
        // sheet out and then clears both the listing and the filter sheet type.
        ModalBottomSheet(
            onDismissRequest = { hideSheet(contactSheetState) },
            modifier = Modifier.fillMaxWidth(),
            sheetState = contactSheetState,
            containerColor = LocalAppColors.current.background,
            scrimColor = LocalAppColors.current.onBackground.copy(alpha = 0.8f),
        ) {
            ContactOptionsSheet(
                onPhoneClick, selectedListing, eventTracker, userSession, context, contactSheetState, hideSheet
            )
        }
    }
}

/**
 * Stateless: the query, the results and every action come from the caller. Only the brand lookup
 * map is remembered.
 */
@Composable
fun SearchSuggestionsScreen(
    modifier: Modifier = Modifier,
    recentSearch: List<String>,
    brands: Result<List<String>>,
    brandDetails: Result<List<BrandDetails>>,
    models: Result<List<String>>,
    selectedCondition: CarConditionEnum,
    onCarConditionChange: (CarConditionEnum) -> Unit,
    searchQuery: String,
    currencyUnit: String,
    suggestions: Result<List<String>>,
    cachedSuggestions: Result<List<String>>,
    fetchSuggestions: (String) -> Unit,
    onSuggestionClick: (Int) -> Unit,
    onClear: () -> Unit,
    onNavigateToListingsScreen: () -> Unit,
    onBackClick: () -> Unit,
    onModelSelected: (String) -> Unit,
    onBrandSelected: (String) -> Unit,
    onRecentSearchClick: (String) -> Unit,
    onRemoveRecentSearchClick: (String) -> Unit
) {
    val layoutDirection = LocalLayoutDirection.current
    // Rebuilt only when brandDetails changes. Any non-Success result gives an empty map. If two
    // entries share a key, associateBy keeps the last one.
    val brandDetailsByKey = remember(brandDetails) {
        (brandDetails as? Success)?.data?.associateBy { it.key } ?: emptyMap()
    }

    BackHandler(onBack = onBackClick)
    // imePadding on the Scaffold modifier raises the bars and content above the soft keyboard.
    Scaffold(
        modifier = modifier.imePadding(),
        topBar = {
            SearchTopBar(onCarConditionChange, selectedCondition, searchQuery, fetchSuggestions, onBackClick)
        },
        bottomBar = {
            SearchBottomBar(searchQuery, onClear, onNavigateToListingsScreen)
        },
        containerColor = LocalAppColors.current.background,
    ) { innerPadding ->
        SearchSuggestionsContent(
            innerPadding, layoutDirection, searchQuery, cachedSuggestions, recentSearch, selectedCondition,
            onRecentSearchClick, onRemoveRecentSearchClick, currencyUnit, brands, onBrandSelected, models,
            onModelSelected, suggestions, onSuggestionClick, brandDetailsByKey
        )
    }
}

/**
 * Falls back only when s has length 0. A blank string is returned unchanged: textOrDefault("",
 * "Any") gives "Any", while textOrDefault(" ", "Any") gives " ".
 */
fun textOrDefault(s: String, defaultText: String): String = s.ifEmpty { defaultText }
