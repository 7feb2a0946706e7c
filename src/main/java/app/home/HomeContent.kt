@file:OptIn(ExperimentalMaterial3Api::class)

package app.home

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import app.result.Error
import app.result.Loading
import app.listing.ListingModel
import android.view.ViewGroup
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.viewinterop.AndroidView
import app.result.Success
import home.data.model.AgenciesDomain
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import app.storage.AnalyticsEvents
import app.ui3.CarPriceInfo
import ui.animation.SheetActionHandler
import app.ui3.DraftReminderSheet
import components.SearchBarField
import home.data.model.LatestNewCarsDomain
import kotlinx.coroutines.launch
import snackbar.ResultStatus
import snackbar.showSnackbar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import app.listing.BodyType
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.dto.ListingActions
import app.listing.AdHolder
import app.listing.FilterConfigurations
import app.result.Result
import app.theme.AppTheme
import app.ui.components2.AppModalBottomSheet
import app.favorites2.ListingContactSheet
import callbacks.ListingCallbacks
import com.brarotia.brarotia_egypt.R
import components.CategoryTile
import domain.make.Make
import kotlinx.coroutines.CoroutineScope
import location.Location2
import model.ModelWithMake
import tooltip.TooltipWindow
import feedback2.AppLocals
import feedback2.FeedbackEntryPoints
import app.util2.NumberFormats

/**
 * The home screen's Scaffold content (the tree's app/home/SellHomeContent.kt is this content as
 * decompiled Composer code, capturing these values in this order; it waits on classes of other
 * parts): the list under the collapsing header, spaced 32 apart and kept clear of the navigation
 * bar, with the feedback banner while [navigator] shows it, the search by brand, model or city (the tab row and the selected tab's top items,
 * whose "view all" opens the full list in a sheet) or by top category (price range, body type or
 * engine size), the used cars (their "view all" opens the used cars' search; a car's WhatsApp and
 * favourite mark hand it to their callbacks, WhatsApp then opening the chat with the seller; its phone
 * counts the view and marks the car for the info sheet, which this content does not draw), the latest new cars, the services of the app (each
 * click reported through NavigationTrackingAction before it runs), the TotalEnergies banner and
 * the first banner ad, the showrooms of the selected dealer tab (unless they failed to load), the
 * second banner ad, the latest car news and the support contacts (the banner ads once loaded);
 * over it the notification reminder (its "allow" reported), the draft reminder (its impression
 * logged while it shows) and the brands, models and cities sheets, in which a typed query narrows
 * the full list and a pick is confirmed, then the sheet hides. A toggled favourite is confirmed in
 * the snackbar, launched in [scope] so that clearing the toast flag does not cut it short.
 */
@Composable
fun HomeContent(
    innerPadding: PaddingValues,
    isOffline: Boolean,
    lazyListState: LazyListState,
    navigator: FeedbackEntryPoints,
    analytics: AnalyticsLogger,
    userManager: ListingActions,
    topCategoriesTooltip: TooltipWindow,
    scope: CoroutineScope,
    sectionTooltip: TooltipWindow,
    selectedSearchTab: Int,
    onSearchTypeTabSelected: (Int) -> Unit,
    topBrands: Result<*>,
    onBrandSelected: (Any?) -> Unit,
    onViewAllBrandsClick: () -> Unit,
    topModels: Result<*>,
    onModelSelected: (Any?) -> Unit,
    onViewAllModelsClick: () -> Unit,
    topCities: Result<*>,
    onCitySelected: (Any?) -> Unit,
    onViewAllCitiesClick: () -> Unit,
    topCategories: FilterConfigurations,
    currencyUnit: String,
    onBudgetRangeSelected: (Any?) -> Unit,
    onBodyTypeSelected: (Any?) -> Unit,
    onCcRangeSelected: (Any?) -> Unit,
    usedCarsModel: Result<*>,
    onNavigateToUsedCarLpv: () -> Unit,
    favoriteIdsList: Result<*>,
    onPhoneClick: (Any?, Any?) -> Unit,
    onWhatsAppClick: (Any?) -> Unit,
    context: Context,
    listingCallbacks: ListingCallbacks?,
    onFavToggle: (Any?) -> Unit,
    showTotalBanner: Boolean,
    onTotalBannerClick: () -> Unit,
    adModelOne: AdHolder,
    remoteConfig: AppConfigurationProvider,
    onNewCarPricesClick: () -> Unit,
    onUsedCarPricesClick: () -> Unit,
    onElectricVehiclesClick: () -> Unit,
    onCarReviewClick: () -> Unit,
    onNavigateToNewCarFinancing: () -> Unit,
    onNavigateToMyMaintenance: (Any?) -> Unit,
    onCarComparisonClick: () -> Unit,
    onNavigateToPostAd: () -> Unit,
    onNavigateToUsedCarFinancing: () -> Unit,
    latestNewCars: Result<*>,
    onSpecificNewCarClick: (Any?) -> Unit,
    onNewCarsClick: () -> Unit,
    dealersInfo: Result<*>,
    selectedDealersTab: DealerFilter,
    onShowroomViewAllClick: (Any?) -> Unit,
    hasFeaturedDealers: Boolean,
    onDealersTabSelected: (DealerFilter) -> Unit,
    onSpecificShowroomClick: (Any?, Any?) -> Unit,
    adModelTwo: AdHolder,
    latestGarteRia: Result<*>,
    onGarteRiaViewAllClick: () -> Unit,
    onSpecificGarteRiaClick: (Any?, Any?) -> Unit,
    onEmailUsClick: () -> Unit,
    onContactSalesClick: () -> Unit,
    onHelpSupportClick: () -> Unit,
    showFavoriteToast: Boolean?,
    resources: Resources,
    onFavoriteToastShown: () -> Unit,
    showNotificationReminder: Boolean,
    onNotificationReminderAllow: () -> Unit,
    onNotificationReminderDismiss: () -> Unit,
    showDraftSheet: Boolean,
    draftAdsForSheet: List<*>,
    draftAdsCount: Int?,
    onDraftSheetDismiss: () -> Unit,
    onPostNow: (Any?) -> Unit,
    selectedBrand: String?,
    allBrands: List<*>,
    hideBrandsSheet: () -> Unit,
    brandsSheetState: SheetState,
    selectedModel: String?,
    allModels: List<*>,
    hideModelsSheet: () -> Unit,
    modelsSheetState: SheetState,
    selectedCity: String?,
    allCities: List<*>,
    hideCitiesSheet: () -> Unit,
    citiesSheetState: SheetState,
    showBrandsSheet: MutableState<Boolean>,
    showModelsSheet: MutableState<Boolean>,
    showCitiesSheet: MutableState<Boolean>,
    infoSheetContent: MutableState<Any?>,
    pendingSheetData: MutableState<Any?>,
    snackbarHostState: SnackbarHostState,
    hideInfoSheet: () -> Unit,
    infoSheetState: SheetState,
    onBrandSheetItemSelected: (Any?) -> Unit,
    onModelSheetItemSelected: (Any?) -> Unit,
    onCitySheetItemSelected: (Any?) -> Unit,
) {
    // The two banners (the used cars' and the new cars') are asked for once the home shows; each
    // takes its place in the list once its ad has arrived.
    val adsLoaded = listOf(adModelOne, adModelTwo).map { ad -> remember(ad) { mutableStateOf(false) }.also { LaunchedEffect(ad) { ad.load(it) } } }
    LazyColumn(
        modifier = Modifier.navigationBarsPadding().padding(top = innerPadding.calculateTopPadding()).fillMaxSize(),
        state = lazyListState,
        // The bottom padding is 30 while offline and 70 otherwise.
        contentPadding = PaddingValues(bottom = (if (isOffline) 30 else 70).dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The feedback banner heads the list while the feedback entry asks for it.
        if (navigator.showFeedbackBanner) item(key = "feedback_banner") { HomeFeedbackBanner(analytics, userManager, navigator) }
        item(key = "search_by_section") {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                SearchTypeTabs(selectedSearchTab, onSearchTypeTabSelected)
                when (selectedSearchTab) {
                    0 -> BrandsSection(topBrands, onBrandSelected, { showBrandsSheet.value = true; onViewAllBrandsClick() })
                    1 -> ModelsSection(topModels, onModelSelected, { showModelsSheet.value = true; onViewAllModelsClick() })
                    2 -> CitiesSection(topCities, onCitySelected, { showCitiesSheet.value = true; onViewAllCitiesClick() })
                    // The top categories (AnimatedTabContent's tabs 3 to 5): a budget in the country's
                    // currency, a body type or an engine size hands its value to its pick. A budget is
                    // grouped in thousands (callbacks/ListItemContent kind 1's formatNumber), an engine
                    // size is not (feature/search/ItemContentLambda kind 1's formatInteger).
                    3 -> ValueChips(topCategories.budgets, currencyUnit, onBudgetRangeSelected) { NumberFormats.formatNumber(it as Number) }
                    4 -> LatestSection(topCategories.bodyTypes.filterIsInstance<BodyType>(), onBodyTypeSelected)
                    else -> ValueChips(topCategories.ccRanges, stringResource(R.string.cc), onCcRangeSelected)
                }
            }
        }
        // The used cars of the home's listing search (UsedCarsSection's rule): their title shows
        // while they load or when some came back, placeholders while loading, nothing on an error.
        val usedCars = (usedCarsModel as? Success<*>)?.data as List<*>?
        if (usedCarsModel is Loading || !usedCars.isNullOrEmpty()) {
            item(key = "explore_used_cars_section") {
                val saved = ((favoriteIdsList as? Success<*>)?.data as List<*>?).orEmpty()
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    SectionTitle(R.string.explore_used_cars, onNavigateToUsedCarLpv)
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (usedCars == null) {
                            items(10) { Box(Modifier.width(200.dp).height(96.dp).background(AppTheme.colors.shimmer, AppTheme.shapes.medium)) }
                        } else {
                            items(usedCars) {
                                // WhatsApp: the callback, then the chat, the car kept and the lead logged (ScreenActionTask kind 1).
                                val onWhatsApp = ScreenActionTask(onWhatsAppClick, it as ListingModel, context, analytics, userManager, pendingSheetData)
                                // The phone: the view counted, the car marked for the info sheet and
                                // kept, the phone view logged (ScreenActionTask kind 0, as the tree's
                                // ShowroomListingSection builds it over SellHomeContent's sheet data and
                                // kept car).
                                val onPhone = ScreenActionTask(onPhoneClick, it, analytics, userManager, infoSheetContent, pendingSheetData)
                                UsedCarCard(it, currencyUnit, it.id in saved, onFavToggle, onWhatsApp, onPhone)
                            }
                        }
                    }
                }
            }
        }
        val newCars = ((latestNewCars as? Success<*>)?.data as LatestNewCarsDomain?)?.listings.orEmpty()
        if (newCars.isNotEmpty()) {
            item(key = "latest_new_cars_section") {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    SectionTitle(R.string.new_cars, onNewCarsClick)
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(newCars) { car -> CarPriceInfo(car, currencyUnit, { onSpecificNewCarClick(car) }, null) }
                    }
                }
            }
        }
        item(key = "more_on_brarotia_section") {
            ServicesSection(
                listOf(
                    R.string.new_car_prices to NavigationTrackingAction(analytics, userManager, onNewCarPricesClick, 3),
                    R.string.used_car_prices to NavigationTrackingAction(analytics, userManager, onUsedCarPricesClick, 4),
                    R.string.electric_cars to NavigationTrackingAction(analytics, userManager, onElectricVehiclesClick, 2),
                    R.string.car_reviews to NavigationTrackingAction(analytics, userManager, onCarReviewClick, 10),
                    R.string.car_financing to NavigationTrackingAction(analytics, userManager, onNavigateToNewCarFinancing, 7),
                    R.string.my_maintenance to NavigationTrackingAction(analytics, userManager, { onNavigateToMyMaintenance(null) }, 6),
                    R.string.car_comparison to NavigationTrackingAction(analytics, userManager, onCarComparisonClick, 5),
                ),
            )
        }
        if (showTotalBanner) {
            item(key = "total_banner") {
                Image(
                    painter = painterResource(R.drawable.total_energies_logo),
                    contentDescription = stringResource(R.string.str_total_energies),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(72.dp)
                        .clip(AppTheme.shapes.medium)
                        .clickable(onClick = onTotalBannerClick),
                    contentScale = ContentScale.Fit,
                )
            }
        }
        if (adsLoaded[0].value) item(key = "ad_one") { HomeBanner(adModelOne) }
        if (dealersInfo !is Error) {
            item(key = "dealers_section") {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // No "view all" for the featured dealers' tab (DealerTabItem hides it there).
                    SectionTitle(R.string.recommended_showrooms) { if (selectedDealersTab != DealerFilter.FEATURED) onShowroomViewAllClick(selectedDealersTab) }
                    DealerTabs(selectedDealersTab, hasFeaturedDealers, onDealersTabSelected)
                    val agencies = ((dealersInfo as? Success<*>)?.data as AgenciesDomain?)?.agencies.orEmpty()
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (dealersInfo is Loading) {
                            items(4) { Box(Modifier.width(120.dp).height(56.dp).background(AppTheme.colors.shimmer, AppTheme.shapes.medium)) }
                        } else {
                            items(agencies) { agency ->
                                // The tap is logged (click_featured_dealer on the featured tab, click_dealer on the
                                // others: ScreenActionTask kind 2, its interacted_from not shown by any file), then
                                // the showroom opens.
                                CategoryTile(agency.name.orEmpty(), 0, { ScreenActionTask(selectedDealersTab, analytics, userManager, agency, null, onSpecificShowroomClick).invoke() }, Modifier.width(120.dp).height(56.dp), false)
                            }
                        }
                    }
                }
            }
        }
        if (adsLoaded[1].value) item(key = "ad_two") { HomeBanner(adModelTwo) }
        val news = ((latestGarteRia as? Success<*>)?.data as List<*>?).orEmpty()
        if (news.isNotEmpty()) {
            item(key = "latest_car_news_section") {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    SectionTitle(R.string.latest_car_news, onGarteRiaViewAllClick)
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The news row's content (SheetActionHandler kind 22): each article as
                        // ListItemRenderer case 0 draws it, its title in title case and its date as
                        // the app writes dates; a tap hands its title and address on.
                        SheetActionHandler(22, news, onSpecificGarteRiaClick)(this)
                    }
                }
            }
        }
        item(key = "support_section") { ContactSupportSection(onEmailUsClick, onContactSalesClick, onHelpSupportClick) }
    }

    // Restarts each time the flag changes, null included; the flag is the favourite state before
    // the toggle (true: it was a favourite and is removed).
    LaunchedEffect(showFavoriteToast) {
        if (showFavoriteToast != null) {
            val message = resources.getString(if (showFavoriteToast) R.string.removed_from_favorites else R.string.added_to_favorites)
            scope.launch { showSnackbar(snackbarHostState, message, false, ResultStatus.SUCCESS) }
            onFavoriteToastShown()
        }
    }

    if (showNotificationReminder) {
        val onAllow = remember(analytics, userManager, onNotificationReminderAllow) {
            NavigationTrackingAction(analytics, userManager, onNotificationReminderAllow, 0)
        }
        NotificationReminderDialog({ onAllow.invoke() }, onNotificationReminderDismiss)
    }
    if (showDraftSheet) {
        // Logged once each time the reminder shows.
        LaunchedEffect(Unit) {
            val bundle = AnalyticsEvents.baseBundle(userManager)
            bundle.putString("page_type", "home")
            bundle.putString("page_section", "draft_reminder")
            bundle.putString("website_section", "sell")
            analytics.logEvent(bundle, "draft_reminder_impression")
        }
        DraftReminderSheet(rememberModalBottomSheetState(skipPartiallyExpanded = true), draftAdsForSheet, draftAdsCount, onDraftSheetDismiss, onPostNow)
    }
    // A used car's phone marks it for the info sheet (ScreenActionTask kind 0): its seller's number, whose call counts
    // a lead, logs phone_lead for the kept car and dials (SellHomeContent's sheet, app/colorpicker/DispatchLambda kind 1).
    (infoSheetContent.value as ListingModel?)?.let { car ->
        AppModalBottomSheet(sheetState = infoSheetState, onDismissRequest = hideInfoSheet) {
            ListingContactSheet({ action, listing ->
                onPhoneClick(action, listing)
                AnalyticsEvents.sendListingEvent(analytics, "home", "explore_used_cars", userManager, pendingSheetData.value as ListingModel? ?: ListingModel(), "phone_lead")
            }, car, context, infoSheetState) { hideInfoSheet() }
        }
    }
    if (showBrandsSheet.value) {
        // A blank query lists the top brands, then the other brands (each sheet lists an entry once);
        // otherwise a brand is kept when its name or localized name holds the query, case ignored.
        val results = if (selectedBrand.isNullOrBlank()) allBrands else allBrands.filter {
            (it as Make).label.contains(selectedBrand, true) || it.labelL1.contains(selectedBrand, true)
        }
        val top = if (selectedBrand.isNullOrBlank()) resultList(topBrands) else emptyList<Any?>()
        SelectionSheet(R.string.all_brands, selectedBrand, onBrandSheetItemSelected, top, results - top, brandsSheetState, hideBrandsSheet, onBrandSelected)
    }
    if (showModelsSheet.value) {
        // The top models show only while the query is blank; the query matches the model's or the
        // make's names.
        val results = if (selectedModel.isNullOrBlank()) allModels else allModels.filter {
            val entry = it as ModelWithMake
            entry.model.label.contains(selectedModel, true) || entry.model.labelL1.contains(selectedModel, true) ||
                entry.make.label.contains(selectedModel, true) || entry.make.labelL1.contains(selectedModel, true)
        }
        val top = if (selectedModel.isNullOrBlank()) resultList(topModels) else emptyList<Any?>()
        SelectionSheet(R.string.all_models, selectedModel, onModelSheetItemSelected, top, results - top, modelsSheetState, hideModelsSheet, onModelSelected)
    }
    if (showCitiesSheet.value) {
        val results = if (selectedCity.isNullOrBlank()) allCities else allCities.filter { (it as Location2).title.contains(selectedCity, true) }
        val top = if (selectedCity.isNullOrBlank()) resultList(topCities) else emptyList<Any?>()
        SelectionSheet(R.string.all_cities, selectedCity, onCitySheetItemSelected, top, results - top, citiesSheetState, hideCitiesSheet, onCitySelected)
    }
}

/**
 * A used car's card: its title, price and year; WhatsApp (when the seller takes it: the listing's
 * has_whatsapp option is "yes") runs
 * [onWhatsAppClick], the phone [onPhoneClick], the favourite mark (filled when the car is among the saved ads) hands the car
 * to its callback.
 */
@Composable
private fun UsedCarCard(car: ListingModel, currencyUnit: String, saved: Boolean, onFavToggle: (Any?) -> Unit, onWhatsAppClick: () -> Any?, onPhoneClick: () -> Any?) {
    Column(Modifier.width(200.dp).clip(AppTheme.shapes.medium).background(AppTheme.colors.surface).padding(12.dp)) {
        Text(car.title.orEmpty(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.bold.bodyMedium, maxLines = 1)
        car.price?.let { Text("${NumberFormats.formatNumber(it)} $currencyUnit", color = AppTheme.colors.textPrimary, style = AppTheme.typography.regular.bodySmall) }
        car.year?.let { Text(it.toString(), color = AppTheme.colors.textSecondary, style = AppTheme.typography.regular.bodySmall) }
        Row {
            if (car.hasWhatsapp?.slug == "yes") TextButton(onClick = { onWhatsAppClick() }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.whatsapp)) }
            TextButton(onClick = { onPhoneClick() }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text("\u260E") }
            TextButton(onClick = { onFavToggle(car) }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(if (saved) "\u2665" else "\u2661") }
        }
    }
}

/** A banner ad of the home, its view in the list. */
@Composable
private fun HomeBanner(ad: AdHolder) {
    AndroidView(
        factory = { ad.adView.also { (it.parent as? ViewGroup)?.removeView(it) } },
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(250.dp),
    )
}

/** The list a loaded result holds, or none. */
private fun resultList(result: Result<*>): List<*> = (result as? Success<*>)?.data as List<*>? ?: emptyList<Any?>()

/** A section's title with its "view all" tap. */
@Composable
private fun SectionTitle(title: Int, onViewAll: () -> Unit) {
    Text(
        text = stringResource(title),
        modifier = Modifier.padding(horizontal = 16.dp).clickable(onClick = onViewAll),
        color = AppTheme.colors.textTitle,
        style = AppTheme.typography.bold.headline,
    )
}

/** [values] as chips, each written by [format] and labelled with its [unit]; a tap hands the value to [onSelect]. */
@Composable
private fun ValueChips(values: List<Any?>, unit: String, onSelect: (Any?) -> Unit, format: (Any?) -> String = { "$it" }) {
    val byLabel = values.associateBy { "${format(it)} $unit" }
    FilterChipsSection(byLabel.keys.toList(), null, { onSelect(byLabel[it]) })
}

/**
 * The search tabs (SearchTabSwitcherItem's, in its order): the top brands, models and cities, then
 * the top categories.
 */
@Composable
private fun SearchTypeTabs(selected: Int, onSelect: (Int) -> Unit) {
    val colors = AppTheme.colors
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(listOf(R.string.top_brands, R.string.top_models, R.string.top_cities, R.string.price_ranges, R.string.body_types, R.string.cc_ranges)) { index, label ->
            Text(
                text = stringResource(label),
                modifier = Modifier
                    .clip(AppTheme.shapes.pill)
                    .background(if (index == selected) colors.primary else colors.surfaceVariant)
                    .clickable { onSelect(index) }
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                color = if (index == selected) colors.surface else colors.textPrimary,
                style = AppTheme.typography.medium.bodySmall,
            )
        }
    }
}

/**
 * The dealer tabs: featured dealers, used-car, new-car and authorized showrooms; without featured
 * dealers their tab is dropped, and while it is selected the first tab left shows selected and,
 * once [hasFeatured] changes, is selected (DealerTabItem's tabs and its TabSyncEffect).
 */
@Composable
private fun DealerTabs(selected: DealerFilter, hasFeatured: Boolean, onSelect: (DealerFilter) -> Unit) {
    val tabs = if (hasFeatured) DealerFilter.entries else DealerFilter.entries - DealerFilter.FEATURED
    val current = if (selected in tabs) selected else tabs.first()
    LaunchedEffect(hasFeatured) { if (selected != current) onSelect(current) }
    val colors = AppTheme.colors
    val labels = mapOf(
        DealerFilter.FEATURED to R.string.str_featured_dealers,
        DealerFilter.USED to R.string.used_car_showrooms,
        DealerFilter.NEW to R.string.new_car_showrooms,
        DealerFilter.AUTHORIZED to R.string.authorized_car_showrooms,
    )
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(tabs) { filter ->
            Text(
                text = stringResource(labels.getValue(filter)),
                modifier = Modifier
                    .clip(AppTheme.shapes.pill)
                    .background(if (filter == current) colors.primary else colors.surfaceVariant)
                    .clickable { onSelect(filter) }
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                color = if (filter == current) colors.surface else colors.textPrimary,
                style = AppTheme.typography.medium.bodySmall,
            )
        }
    }
}

/** The "more on" services section: one tile per service, in a row. */
@Composable
private fun ServicesSection(services: List<Pair<Int, () -> Any?>>) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = stringResource(R.string.more_on_brarotia),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.textTitle,
            style = AppTheme.typography.bold.headline,
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(services) { (label, onClick) ->
                CategoryTile(stringResource(label), 0, { onClick() }, Modifier.height(56.dp), false)
            }
        }
    }
}

/**
 * The full list of brands, models or cities in a sheet: a search field (for cities the hint of the
 * tree's city search, app/location/LocationScreensKt.kt's lbl_search) over the [top] items and
 * the [results] of the query; a pick is confirmed to [onConfirm], then the sheet hides.
 */
@Composable
private fun SelectionSheet(
    title: Int,
    query: String?,
    onQueryChange: (Any?) -> Unit,
    top: List<*>,
    results: List<*>,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onConfirm: (Any?) -> Unit,
) {
    AppModalBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss, modifier = Modifier.statusBarsPadding().wrapContentHeight()) {
        Text(
            text = stringResource(title),
            modifier = Modifier.padding(16.dp),
            color = AppTheme.colors.textTitle,
            style = AppTheme.typography.bold.headline,
        )
        SearchBarField(Modifier.padding(horizontal = 16.dp), stringResource(if (title == R.string.all_cities) R.string.lbl_search else R.string.search_for_brand_or_model), query, true, true, null, onQueryChange)
        LazyColumn {
            items(top + results) { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onConfirm(item); onDismiss() }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(itemLabel(item, AppLocals.LocalLanguage.current), color = AppTheme.colors.textPrimary, style = AppTheme.typography.regular.bodyMedium)
                }
            }
        }
    }
}

// An item's name in the reader's language
private fun itemLabel(item: Any?, language: String): String = when (item) {
    is Make -> item.labelFor(language)
    is ModelWithMake -> item.model.labelFor(language)
    is Location2 -> item.localizedTitle(language)
    else -> item.toString()
}
