package app.dispatch

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.navDeepLink
import app.analytics.AnalyticsLogger
import app.carsearch.SearchScreen
import app.dto.ListingActions
import app.core.MainViewModel
import app.core.PlacementBlock
import app.coroutine.LoadStatus
import app.listing.BodyType
import app.listing.FilterConfigurations
import app.listing.ListingModel
import app.listing.ViewStateHolder
import app.location.City
import app.result.Loading
import app.result.Success
import app.search.CarSearchViewModel
import app.storage.AnalyticsEvents
import app.work.NavigationHelper
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import domain.make.Make
import filter.FilterState
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import location.Location2
import model.ModelWithMake
import navigation.BackStackUtils

/** The nav types of [ListingRoute]'s arguments, as CarSearchViewModel reads them back. */
val listingRouteTypeMap = mapOf(
    typeOf<BodyType?>() to TypedBundleAdapter(Json, 5),
    typeOf<Make?>() to TypedBundleAdapter(Json, 6),
    typeOf<ModelWithMake?>() to TypedBundleAdapter(Json, 7),
    typeOf<Location2?>() to TypedBundleAdapter(Json, 8),
)

/**
 * The listings' app links (MainViewModel.handleDeepLink's carmarket://listing targets), the listing
 * graph's patterns (app/dispatch/ListingNavContent.kt): up to two path filters, each with or without
 * a query, whose text CarSearchViewModel reads as "query" (condition, city, imported).
 */
val listingDeepLinks = listOf("", "?{query}", "/{listing_filter_one}", "/{listing_filter_one}?{query}",
    "/{listing_filter_one}/{listing_filter_two}", "/{listing_filter_one}/{listing_filter_two}?{query}",
).map { navDeepLink { uriPattern = "carmarket://listing$it" } }

/**
 * The content of [ListingRoute] (the used-cars tab and the home's picks): the listings screen
 * ([SearchScreen]) over [CarSearchViewModel], which reads the route's filters from its saved state.
 * A tap on an ad goes through the search-result click (PlacementBlock kind 0, with
 * the route's [entry]: it logs the click and opens the ad's details page on the [root] controller,
 * above the tabs, through [mainViewModel]'s interstitial); the card gives no image position.
 *
 * A filter pick (a car, cities, a sort, a sheet's values or a reset) goes through [mainViewModel]'s
 * interstitial first, with the search's filter state for its targeting (the sink FilterSink's kind 3
 * is), then changes the search: FilterActionHandler for the car, city and sort picks and a filter's
 * reset, CarSearchViewModel.applySelection for a sheet's values and the reset of all filters (the
 * tree's FilterSelectionAction and NavigationAction kind 0 capture the same sink and view model).
 */
@Composable
fun ListingDestination(navController: NavController, root: NavHostController, entry: NavBackStackEntry, mainViewModel: MainViewModel, analytics: AnalyticsLogger, listingActions: ListingActions, viewModel: CarSearchViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    val carSelectorState by viewModel.carSelectorState.collectAsState()
    // The header's count is the search's own total (page 1's, which the view model keeps as headerState), counting every filter.
    val header by viewModel.headerState.collectAsState()
    val listingsData by viewModel.pagedListings.collectAsState()
    val favoriteIds by viewModel.favoriteIds.collectAsState()
    // Collected, as on the home, so that a sign-in replays a favourite tap kept for the login.
    viewModel.favoriteRepository.favoritesState.collectAsState(Loading)
    val banner by viewModel.bannerState.collectAsState()
    val cities by viewModel.citiesState.collectAsState()
    // The sheet's popular cities are the top-ranked ones (locationState, ListingRepository.observeLocation, the home's top cities)
    val topLocations by viewModel.locationState.collectAsState()
    val viewStateHolder = remember { ViewStateHolder(View(context)) { } }
    val listing: (String) -> ListingModel? = { id ->
        listingsData.mutex.filterIsInstance<ListingModel>().firstOrNull { (it.listingId ?: it.id).toString() == id }
    }
    val sink: (FilterState, () -> Any) -> Unit = remember(mainViewModel) { { state, next -> mainViewModel.showAdThen({ next() }, true, filter = state) } }
    val phoneMetric = remember(viewModel) { ActionFunctionAdapter(2, viewModel, CarSearchViewModel::class.java, "handlePhoneClick", "handlePhoneClick(Lcore/model/enums/MetricActionEnum;Lapp/listing/ListingModel;)V", 0, 0) }
    SearchScreen(
        currencyUnit = viewModel.appConfigurationProvider.getCountryConfig().currencyCode(),
        searchBarText = viewModel.searchTitle,
        listingsCount = (header as? Success)?.let { Success(it.data as Int) } ?: Loading,
        listingsData = listingsData,
        uiState = uiState,
        carSelectionFilterState = carSelectorState,
        favoriteIds = (favoriteIds as? Success)?.let { Success(it.data.map(Int::toString)) } ?: Loading,
        favoriteToastVisible = viewModel.favoriteToast,
        onFavoriteToastShown = { viewModel.favoriteToast = null },
        onFavoriteToastDismiss = { viewModel.favoriteToast = null },
        onRetryFavorites = viewModel::refreshListings,
        onAdClicked = { id, _ -> listing(id)?.let { PlacementBlock(analytics, listingActions, mainViewModel, root, 0)(entry, it, null) } },
        onTotalBannerClicked = viewModel::refreshListings,
        // MultiLambda kind 0 (left out): the tap is logged; signed in, the listing is toggled; signed
        // out, it waits in the favourites (selectedItem) for the login, which opens
        onFavoriteClick = { id ->
            listing(id)?.let { AnalyticsEvents.logFavoriteClick(it, listingActions, "searchresults", null, analytics) }
            if (listingActions.isReady()) viewModel.onFavoriteClick(id)
            else { viewModel.favoriteRepository.selectedItem = listing(id)
                if (BackStackUtils.isResumed(entry)) NavigationHelper.navigateToLogin(root, isMobileSignupAllowed = true) }
        },
        applyFilters = { choices, ranges, cars ->
            sink(viewModel.buildFilter(null, choices, ranges, cars)) { viewModel.applySelection(viewModel.condition, choices, ranges, cars) }
        },
        onBackClick = { navController.popBackStack() },
        // The search (SearchRoute, registered beside ListingRoute on the same controller)
        onSearchBarClick = { navController.navigate(SearchRoute.INSTANCE) },
        resetFilters = remember(viewModel, sink) { FilterActionHandler(sink, viewModel) },
        resetAllFilters = { sink(viewModel.buildFilter(null, null, null, null)) { viewModel.applySelection(viewModel.condition, emptyList(), emptyMap(), emptyList()) } },
        onQuickFilterAction = remember(viewModel, sink) { FilterActionHandler(viewModel, sink) },
        onFilterClear = { viewModel.applySelection(viewModel.condition, emptyList(), emptyMap(), emptyList()) },
        refreshListings = viewModel::refreshListings,
        fetchAdsCount = { _, _, _, _ -> },
        // A call counts as a phone lead of the search (app.carsearch.PhoneLeadAction kind 0: the metric
        // through CarSearchViewModel's handlePhoneClick, ActionFunctionAdapter kind 0), then dials.
        onPhoneClick = { id, phone ->
            listing(id)?.let { phoneMetric(MetricActionEnum.LEAD, it); AnalyticsEvents.sendListingEvent(analytics, "searchresults", null, listingActions, it, "phone_lead") }
            if (phone.isNotEmpty()) context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        },
        // Opening a listing's contact sheet counts the phone's view and logs phone_view (app.carsearch.ListingAction
        // kind 0, with the same handlePhoneClick as the call's metric).
        onPhoneView = { phoneMetric(MetricActionEnum.VIEW, it); AnalyticsEvents.sendListingEvent(analytics, "searchresults", null, listingActions, it, "phone_view") },
        // A chat counts as a view and a lead of the WhatsApp entity from the search (the view model's
        // handleWhatsAppClick, SearchActionHandler kind 0), then opens (app.carsearch.ListingAction kind 1).
        onWhatsAppClick = { id ->
            listing(id)?.let { car ->
                listOf(MetricActionEnum.VIEW, MetricActionEnum.LEAD).forEach { viewModel.solvelorRepository.recordListings(listOf(car), it, MetricSourceEnum.SEARCH, MetricEntityEnum.WHATSAPP, null) }
                BackStackUtils.openWhatsApp(context, car)
                AnalyticsEvents.sendListingEvent(analytics, "searchresults", "explore_used_cars", listingActions, car, "whatsapp_lead")
            }
        },
        onStickyAdUpdate = viewModel::onListScrolled,
        isRefreshing = viewModel.isRefreshing,
        filterConfigurations = (banner as? Success)?.data ?: FilterConfigurations(emptyList(), emptyList(), emptyList()),
        viewStateHolder = viewStateHolder,
        showEmptyState = listingsData.getUiState() == LoadStatus.NO_RESULT,
        brandsResult = (uiState.makes as? Success)?.let { Success((it.data as? List<*>).orEmpty().isNotEmpty()) } ?: Loading,
        onBrandFilter = { brandId, _, _ -> viewModel.onQuickFilterAction("brand=$brandId") },
        popularCities = (topLocations as? Success)?.let { top -> Success(top.data.map { City(it.id, it.localizedTitle(listingActions.getKey())) }) } ?: Loading,
        allCities = cities,
    )
}
