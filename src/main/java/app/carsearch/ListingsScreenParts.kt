package app.carsearch

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsLogger as EventTracker
import app.coroutine.LoadStatus
import app.dispatch.CarSelectionHandler
import app.coroutine.LoadingState
import app.dto.ListingActions as UserSession
import app.filter.FilterSheetType
import app.listing.CapsuleTitle
import app.listing.HeadingTitle
import app.listing.ListingModel as ListingAd
import app.listing.ViewStateHolder
import app.result.Result
import app.result.Success
import app.search.CarSearchUiState
import app.search.ui.CarSearchComponents
import app.theme.AppTheme
import app.ui.components2.SellerComponents
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.CoroutineScope
import app.util2.NumberFormats

/**
 * The listings screen's top bar: back, the search's title (a tap opens the search), the count of
 * matching listings, and a row of the filter sheets (a tap opens one; each names its pick, else its filter) with a reset of all filters;
 * in the app's colours, as its title bars (ScreenComponents.TitleBar): MaterialTheme's roles are all
 * one filler colour.
 */
@Composable
fun ListingsTopBar(
    onBackClick: () -> Unit,
    searchBarText: String,
    onSearchBarClick: () -> Unit,
    isListScrolled: State<Boolean>,
    isToolbarCollapsed: State<Boolean>,
    uiState: CarSearchUiState,
    onFilterClear: () -> Unit,
    userSession: UserSession,
    context: Context,
    currencyUnit: String,
    resetFilters: (String) -> Unit,
    resetAllFilters: () -> Unit,
    coroutineScope: CoroutineScope,
    activeFilterSheet: MutableState<FilterSheetType?>,
    toolbarOffset: MutableFloatState,
    toolbarVisibleFraction: State<Float>,
    listingsCount: Result<Int>,
) {
    Column {
        TopAppBar(
            title = {
                Column(Modifier.clickable(onClick = onSearchBarClick)) {
                    // The cars searched for now, each as the search titles it (CarSelectionHandler), so a
                    // pick in the search or the car sheet renames the search; none: the route's title.
                    val cars = uiState.cars.joinToString(", ") { CarSelectionHandler(context, userSession.getKey(), 0)(it) as String }
                    Text(textOrDefault(cars.ifEmpty { searchBarText }, stringResource(R.string.used_cars)))
                    // The count grouped in thousands, "result" for one (as the first commit's SearchResultsContent writes it)
                    if (listingsCount is Success) Text("${NumberFormats.formatNumber(listingsCount.data)} ${stringResource(if (listingsCount.data == 1) R.string.result else R.string.results)}")
                }
            },
            navigationIcon = {
                IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.background,
                titleContentColor = AppTheme.colors.textPrimary, navigationIconContentColor = AppTheme.colors.textPrimary),
        )
        // The filter row folds away with the toolbar as the list scrolls.
        if (!isToolbarCollapsed.value) {
            LazyRow(Modifier.padding(horizontal = 8.dp)) {
                items(FilterSheetType.entries) { type ->
                    AssistChip(onClick = { activeFilterSheet.value = type }, label = { Text(pickedLabel(type, uiState, userSession.getKey(), context, currencyUnit) ?: type.label?.let { stringResource(it) } ?: type.key) }, modifier = Modifier.padding(4.dp),
                        colors = AssistChipDefaults.assistChipColors(labelColor = AppTheme.colors.textPrimary),
                        border = AssistChipDefaults.assistChipBorder(true, borderColor = AppTheme.colors.border))
                }
                if (uiState.choices.isNotEmpty() || uiState.ranges.isNotEmpty() || uiState.cars.isNotEmpty()) {
                    item { TextButton(onClick = resetAllFilters, colors = linkColors()) { Text(stringResource(R.string.reset_all)) } }
                }
            }
        }
    }
}

/**
 * What a filter's chip names once the filter has a pick, as the first commit's chips (app/carsearch/FilterChipsContent.kt
 * kind 0, handed the search's filters, the language, the context and the currency): the first car's make, the first
 * city, body type, fuel type or transmission picked (its label), the year's, the price's (with the currency) or the
 * kilometres' range (its bounds as "from-to", or the one given); null without a pick (the chip names its filter).
 */
@Composable
private fun pickedLabel(type: FilterSheetType, uiState: CarSearchUiState, language: String, context: Context, currencyUnit: String): String? {
    val range = uiState.ranges[type.key]?.let { (from, to) -> listOf(from, to).filter { it.isNotEmpty() }.joinToString("-") }
    return when (type) {
        FilterSheetType.CAR_SELECTION -> uiState.cars.firstOrNull()?.let { CarSearchComponents.describeSelection(it, language, context, false, false) }
        FilterSheetType.YEAR -> range
        FilterSheetType.PRICE -> range?.let { "$it $currencyUnit" }
        FilterSheetType.MILEAGE -> range?.let { "$it ${stringResource(R.string.km)}" }
        FilterSheetType.CITY, FilterSheetType.BODY_TYPE, FilterSheetType.FUEL_TYPE, FilterSheetType.TRANSMISSION ->
            uiState.choices.firstOrNull { it.first == type.key }?.third
        else -> null
    }
}

/**
 * The listings: the loaded items of [listingsData] (section titles and listing cards), a progress
 * indicator while a page loads, the empty text when nothing matched, and a retry on failure; a pull
 * reloads them.
 */
@Composable
fun ListingsContent(
    innerPadding: PaddingValues,
    refreshListings: () -> Unit,
    density: Density,
    viewStateHolder: ViewStateHolder,
    toolbarOffset: MutableFloatState,
    showEmptyState: Boolean,
    listingsData: LoadingState,
    brandsResult: Result<Boolean>,
    nestedScrollConnection: NestedScrollConnection,
    listState: LazyListState,
    onFavoriteToastDismiss: () -> Unit,
    onRetryFavorites: () -> Unit,
    eventTracker: EventTracker,
    userSession: UserSession,
    onBrandFilter: (brandId: Int, minYear: Int, mileage: Int) -> Unit,
    currencyUnit: String,
    onAdClicked: (String, String) -> Unit,
    favoriteIds: Result<List<String>>,
    onFavoriteClick: (String) -> Unit,
    onPhoneClick: (String, String) -> Unit,
    onWhatsAppClick: (String) -> Unit,
    context: Context,
    onTotalBannerClicked: () -> Unit,
    contactListing: MutableState<ListingAd?>,
    onStickyAdUpdate: (Int) -> Unit,
    onPhoneView: (ListingAd) -> Unit,
) {
    val status = listingsData.getUiState()
    // The last item shown is handed on too (the screen hands the first): on a tall screen, whose first
    // shown item stays more than five from the end, the list's end then still asks the next page.
    LaunchedEffect(listState) { snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }.collect(onStickyAdUpdate) }
    // A pull reloads the listings from their first page (the first commit's results list, app/carsearch/AdBannerContent.kt,
    // is drawn in a pull-to-refresh container whose refresh is the screen's refreshListings)
    SellerComponents.AppPullToRefreshBox(onRefresh = refreshListings, modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        LazyColumn(Modifier.fillMaxSize().nestedScroll(nestedScrollConnection), listState) {
            items(listingsData.mutex.toList()) { item ->
                when (item) {
                    is HeadingTitle -> Text(item.title, Modifier.padding(16.dp))
                    is CapsuleTitle -> Text(item.title, Modifier.padding(16.dp))
                    is ListingAd -> ListingCard(item, currencyUnit, favoriteIds, onAdClicked, onFavoriteClick, onWhatsAppClick) {
                        // Opening the contact sheet counts as a view of the phone (app.carsearch.ListingAction kind 0)
                        contactListing.value = item
                        onPhoneView(item)
                    }
                }
            }
            item {
                when {
                    status in LoadingState.loadingStates -> CircularProgressIndicator(Modifier.padding(16.dp), color = AppTheme.colors.primary)
                    showEmptyState || status == LoadStatus.NO_RESULT ->
                        Text(stringResource(R.string.no_ads_found), Modifier.padding(16.dp))
                    status in LoadingState.errorStates || status == LoadStatus.LOADING_MORE_ERROR ->
                        TextButton(onClick = refreshListings, colors = linkColors()) { Text(stringResource(R.string.retry)) }
                }
            }
        }
    }
}

/** The text buttons' colours: the app's primary colour (MaterialTheme's is the one filler colour). */
@Composable
private fun linkColors() = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)

/** A listing's card (on the app's card background): title, price and year; a tap opens the ad, the buttons call, chat (when the seller takes it: its has_whatsapp option is "yes", as on the home) or favour it (a full heart when its id, which the favourites keep, is saved). */
@Composable
private fun ListingCard(
    listing: ListingAd,
    currencyUnit: String,
    favoriteIds: Result<List<String>>,
    onAdClicked: (String, String) -> Unit,
    onFavoriteClick: (String) -> Unit,
    onWhatsAppClick: (String) -> Unit,
    onContactClick: () -> Unit,
) {
    val id = (listing.listingId ?: listing.id)?.toString().orEmpty()
    val isFavorite = favoriteIds is Success && listing.id?.toString() in favoriteIds.data
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clickable { onAdClicked(id, listing.url.orEmpty()) },
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground, contentColor = AppTheme.colors.textPrimary)) {
        Column(Modifier.padding(16.dp)) {
            Text(listing.title.orEmpty())
            listing.price?.let { Text("${NumberFormats.formatNumber(it)} $currencyUnit") }
            listing.year?.let { Text(it.toString()) }
            Row {
                TextButton(onClick = onContactClick, colors = linkColors()) { Text(listing.contactDetails?.mobile ?: "☎") }
                if (listing.hasWhatsapp?.slug == "yes") {
                    TextButton(onClick = { onWhatsAppClick(id) }, colors = linkColors()) { Text(stringResource(R.string.whatsapp)) }
                }
                TextButton(onClick = { onFavoriteClick(id) }, colors = linkColors()) { Text(if (isFavorite) "♥" else "♡") }
            }
        }
    }
}

/** The contact options of [selectedListing]: its phone number, which calls and closes the sheet. */
@Composable
fun ContactOptionsSheet(
    onPhoneClick: (String, String) -> Unit,
    selectedListing: ListingAd,
    eventTracker: EventTracker,
    userSession: UserSession,
    context: Context,
    contactSheetState: SheetState,
    hideSheet: (SheetState) -> Unit,
) {
    val id = (selectedListing.listingId ?: selectedListing.id)?.toString().orEmpty()
    val phone = selectedListing.contactDetails?.mobile.orEmpty()
    Column(Modifier.padding(16.dp)) {
        selectedListing.contactDetails?.name?.let { Text(it) }
        TextButton(onClick = { onPhoneClick(id, phone); hideSheet(contactSheetState) }, colors = linkColors()) { Text(phone) }
    }
}

/**
 * Tells that the ad was added to (true) or removed from (false) the favourites; null shows nothing.
 * The toast is marked shown once the message is gone: marking it first changes the effect's key,
 * which would cancel the message as it appears.
 */
suspend fun showFavoriteSnackbar(
    favoriteToastVisible: Boolean?,
    snackbarHostState: SnackbarHostState,
    resources: Resources,
    onFavoriteToastShown: () -> Unit,
) {
    if (favoriteToastVisible == null) return
    snackbarHostState.showSnackbar(
        resources.getString(if (favoriteToastVisible) R.string.added_to_favorites else R.string.removed_from_favorites)
    )
    onFavoriteToastShown()
}

/** Tells that a page failed to load, once the refresh is over. */
suspend fun showLoadErrorSnackbar(
    isRefreshing: Boolean,
    listingsData: LoadingState,
    resources: Resources,
    snackbarHostState: SnackbarHostState,
) {
    val status = listingsData.getUiState()
    if (!isRefreshing && (status == LoadStatus.ERROR_SERVER || status == LoadStatus.ERROR_NO_INTERNET || status == LoadStatus.LOADING_MORE_ERROR)) {
        snackbarHostState.showSnackbar(resources.getString(R.string.something_went_wrong))
    }
}
