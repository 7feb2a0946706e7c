package myads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.dto.MyListingStatus
import app.listing.events.ListingEvent
import app.listing.events.OnLoadListing
import app.listing.events.OnRefresh
import app.listing.events.OnReloadSelectedStatus
import app.listing.events.OnStatusSelected
import app.listing.events.ShowSnackbar
import app.listing.events.UiEvent
import app.listing3.ListingActionCallback
import app.mylisting.MyListingAdUiModel
import app.mylisting2.MyListingUiState
import app.mylistings.MyListingClick
import app.mylistings.MyListingsBack
import app.postad.event.OnNavigate
import app.result.Error
import app.result.Success
import app.storage.AnalyticsEvents
import app.theme.AppTheme
import app.ui.components.PrimaryButton
import app.ui.components2.ScreenComponents
import app.ui.components2.SellerComponents
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.flow.Flow
import postlisting.PostListingRoute

/**
 * The seller's own ads ("My ads"), written plainly: the first commit holds this screen only as
 * hand-written Composer code (app/listing3/ListingComposables.kt's LeadsContent, with
 * MyAdsScreenContent's title and status pager and PagerPageContent's pages, left out). It shows
 * what those draw of [state]: the seller's credits (when there are any), a tab per status with its count, the selected status's ads (title,
 * price and, when [showViewsStats], views; the next page loads at the list's end), pull-to-refresh
 * and the view model's snackbars. A status is reported as [OnStatusSelected] once when it is shown,
 * as the pager's page-change effect did, so its first page loads (a tapped tab by its tap);
 * [onNavigate] gets the back click ([MyListingsBack]) and the view model's navigation requests. An
 * ad's taps are its card's (app/car/listing/ListingAdsUiKt.kt's MyListingAdCard, as
 * app/listing3/SelectorPanel.java wires it): the ad itself sends [MyListingClick] to [onNavigate];
 * an active ad's pump, premium and turbo upgrades are [ListingActionCallback] kinds 0, 1 and 3
 * (logged with [analytics] and [userManager],
 * then [OnGetApplicableProducts][app.listing.events.OnGetApplicableProducts] to the view model);
 * the options sheet's Edit, for an ad that may be edited, sends the ad's listing to [onNavigate];
 * Publish, for an ad that may be published, is [ListingActionCallback]'s submit path
 * ([OnPublishListing][app.listing.events.OnPublishListing] to the view model).
 * The full screen's product, leads and options sheets are not drawn here.
 */
@Composable
fun MyAdsScreen(
    state: MyListingUiState,
    isRefreshing: Boolean,
    showViewsStats: Boolean,
    events: Flow<UiEvent>,
    onNavigate: (Any?) -> Unit,
    onEvent: (ListingEvent) -> Unit,
    analytics: AnalyticsLogger,
    userManager: ListingActions,
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                is ShowSnackbar -> snackbarHostState.showSnackbar(event.message.resolve(context))
                is OnNavigate -> onNavigate(event.event)
            }
        }
    }
    val selected = state.selectedStatus
    // A tapped tab has reported itself; the effect reports a status selected otherwise.
    var tapped by remember { mutableStateOf<MyListingStatus?>(null) }
    LaunchedEffect(selected) { if (selected != null && selected != tapped) onEvent(OnStatusSelected(selected)) }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            ScreenComponents.TitleBar(title = stringResource(R.string.my_ads), onBack = { onNavigate(MyListingsBack) })
            // The credits header (MyAdsScreenContent's HeaderSection over the state's summary; ListingAdsUiKt's
            // CreditsSummaryCard), hidden when every value is zero (ListingComposables.StatusIndicator's rule).
            (state.creditsConsumptionSummary as? Success)?.data?.takeIf { it.total != 0.0 || it.used != 0.0 || it.available != 0.0 }?.let { credits ->
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    Text(stringResource(R.string.str_credits_info), style = AppTheme.typography.label.medium)
                    Text("${stringResource(R.string.str_total)}: ${credits.total.toInt()}  ${stringResource(R.string.str_used)}: ${credits.used.toInt()}  ${stringResource(R.string.str_available)}: ${credits.available.toInt()}")
                }
            }
            val statuses = state.statusItems
            when (statuses) {
                // A successful but empty list is shown as an error with its retry (the first commit's
                // EmptyListingsError), not as a tab row without tabs.
                is Success -> if (statuses.data.isEmpty()) Retry { onEvent(OnRefresh) } else ScrollableTabRow(selectedTabIndex = state.selectedStatusIndex, edgePadding = 16.dp, containerColor = AppTheme.colors.background, contentColor = AppTheme.colors.textPrimary,
                    indicator = { positions -> positions.getOrNull(state.selectedStatusIndex)?.let { TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(it), color = AppTheme.colors.primary) } }, divider = { HorizontalDivider(color = AppTheme.colors.divider) }) {
                    statuses.data.forEachIndexed { index, status ->
                        Tab(
                            selected = index == state.selectedStatusIndex,
                            onClick = { tapped = status; onEvent(OnStatusSelected(status)) },
                            text = { Text("${status.name} (${status.totalAds})") },
                        )
                    }
                }
                is Error -> Retry { onEvent(OnRefresh) }
                else -> Loader()
            }
            val page = selected?.let { state.adsPerStatus[it.slug] }
            val ads = page?.ads
            SellerComponents.AppPullToRefreshBox(onRefresh = { onEvent(OnLoadListing(true)) }, modifier = Modifier.fillMaxSize()) {
                when {
                    ads is Success && ads.data.isEmpty() -> Column(Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.no_ads_found), style = AppTheme.typography.title.large)
                        Text(stringResource(R.string.your_ads_will_appear_here, selected?.name.orEmpty()))
                        // The first commit's EmptyListings: an empty Active tab offers "Post ad" (its onPostAd), the post-ad flow.
                        if (selected?.slug == "active") PrimaryButton(Modifier.fillMaxWidth().padding(top = 24.dp), stringResource(R.string.post_ad)) { onNavigate(PostListingRoute) }
                    }
                    ads is Success -> LazyColumn(Modifier.fillMaxSize()) {
                        items(ads.data) { ad ->
                            Column(Modifier.fillMaxWidth().clickable { onNavigate(MyListingClick(ad.myListingInfo)) }.padding(16.dp)) {
                                Text(ad.vehicleTitle, style = AppTheme.typography.title.medium)
                                Text(ad.subtitle)
                                if (showViewsStats) Text("${stringResource(R.string.views)}: ${ad.myListingInfo.views ?: 0}")
                                Row {
                                    // The upgrades log "active_ads", so they are an active ad's.
                                    if (ad.myListingInfo.status.slug == "active") {
                                        TextButton(ListingActionCallback(analytics, userManager, onEvent, ad, 0), colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.pump)) }
                                        TextButton(ListingActionCallback(analytics, userManager, onEvent, ad, 1), colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.premium)) }
                                        TextButton(ListingActionCallback(analytics, userManager, onEvent, ad, 3), colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.str_turbo)) }
                                    }
                                    if (ad.myListingInfo.disposition.myListingTalroZo.canBeEdited) {
                                        TextButton({ logEdit(analytics, userManager, ad); onNavigate(ad.myListingInfo) }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.edit)) }
                                    }
                                    // The card's Publish (its onPublish, ListingActionCallback's submit path), for an ad its permissions let be published.
                                    if (ad.myListingInfo.disposition.myListingTalroZo.canBePublished) {
                                        TextButton(ListingActionCallback(ad, analytics, userManager, onEvent), colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.publish)) }
                                    }
                                }
                            }
                            HorizontalDivider(color = AppTheme.colors.divider)
                        }
                        // The end of the list asks for the status's next page while there is one.
                        if (page?.canPaginate == true) item {
                            LaunchedEffect(ads.data.size) { if (!page.isPaginating) onEvent(OnLoadListing(false)) }
                            Loader()
                        }
                    }
                    ads is Error -> Retry { onEvent(OnReloadSelectedStatus) }
                    selected != null || isRefreshing -> Loader()
                }
            }
        }
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter)) { Snackbar(it, containerColor = AppTheme.colors.onBackground, contentColor = AppTheme.colors.background) }
    }
}

@Composable
private fun Loader() {
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppTheme.colors.primary) }
}

@Composable
private fun Retry(onRetry: () -> Unit) {
    TextButton(onClick = onRetry, modifier = Modifier.padding(16.dp), colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.retry)) }
}

/**
 * The options sheet's Edit as app/core2/ListingActions kind 2 logs it: "edit_ad", then
 * "click_actions" named "edit". That kind reads edit_ad's page_section from the listing's source,
 * which the tree's listing lacks; the ad's status slug stands in (as ListingActionCallback's submit does).
 */
private fun logEdit(analytics: AnalyticsLogger, userManager: ListingActions, ad: MyListingAdUiModel) {
    for ((event, section) in listOf("edit_ad" to ad.myListingInfo.status.slug, "click_actions" to "active_ads")) {
        analytics.logEvent(AnalyticsEvents.baseBundle(userManager).apply {
            putString("listing_id", ad.myListingInfo.id.toString())
            if (event == "click_actions") putString("name", "edit")
            putString("website_section", "sell")
            putString("page_type", "my_ads")
            putString("page_section", section)
        }, event)
    }
}
