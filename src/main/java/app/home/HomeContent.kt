@file:OptIn(ExperimentalMaterial3Api::class)

package app.home

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.Image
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
import callbacks.ListingCallbacks
import com.brarotia.brarotia_egypt.R
import components.CategoryTile
import domain.make.Make
import kotlinx.coroutines.CoroutineScope
import location.Location2
import model.ModelWithMake
import tooltip.TooltipWindow
import ui.nav.NavHostHolder

/**
 * The home screen's scrolling content under its collapsing header: the search by brand, model or
 * city (the tab row and the selected tab's top items, whose "view all" opens the full list in a
 * sheet), the services of the app, the TotalEnergies banner and the support contacts; over it the
 * notification reminder and the brands, models and cities sheets. The service clicks and the
 * reminder's "allow" are reported (NavigationTrackingAction) before they run. A favourite
 * toggled anywhere on the screen is confirmed in the snackbar.
 */
@Composable
fun HomeContent(
    innerPadding: PaddingValues,
    isOffline: Boolean,
    lazyListState: LazyListState,
    navigator: NavHostHolder,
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
    isDealersLoading: Boolean,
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
    // The favourites list changes with every toggle, so each toggle shows its message once;
    // showFavoriteToast is the state before the toggle (null: no toggle yet, nothing shown).
    ShowFavoriteSnackbarMessage(showFavoriteToast, favoriteIdsList, snackbarHostState, 1)

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(top = innerPadding.calculateTopPadding() + 16.dp, bottom = innerPadding.calculateBottomPadding() + 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        item(key = "search_by_section") {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                SearchTypeTabs(selectedSearchTab, onSearchTypeTabSelected)
                when (selectedSearchTab) {
                    0 -> BrandsSection(topBrands, onBrandSelected, { showBrandsSheet.value = true; onViewAllBrandsClick() })
                    1 -> ModelsSection(topModels, onModelSelected, { showModelsSheet.value = true; onViewAllModelsClick() })
                    else -> CitiesSection(topCities, onCitySelected, { showCitiesSheet.value = true; onViewAllCitiesClick() })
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
        item(key = "support_section") { ContactSupportSection(onEmailUsClick, onContactSalesClick, onHelpSupportClick) }
    }

    if (showNotificationReminder) {
        val onAllow = remember(onNotificationReminderAllow) { NavigationTrackingAction(analytics, userManager, onNotificationReminderAllow, 0) }
        NotificationReminderDialog({ onAllow.invoke() }, onNotificationReminderDismiss)
    }
    if (showBrandsSheet.value) {
        SelectionSheet(R.string.all_brands, allBrands, selectedBrand, brandsSheetState, hideBrandsSheet) {
            onBrandSheetItemSelected(it)
            hideBrandsSheet()
        }
    }
    if (showModelsSheet.value) {
        SelectionSheet(R.string.all_models, allModels, selectedModel, modelsSheetState, hideModelsSheet) {
            onModelSheetItemSelected(it)
            hideModelsSheet()
        }
    }
    if (showCitiesSheet.value) {
        SelectionSheet(R.string.all_cities, allCities, selectedCity, citiesSheetState, hideCitiesSheet) {
            onCitySheetItemSelected(it)
            hideCitiesSheet()
        }
    }
}

/** The search tabs: brands, models and cities. */
@Composable
private fun SearchTypeTabs(selected: Int, onSelect: (Int) -> Unit) {
    val colors = AppTheme.colors
    Row(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        listOf(R.string.all_brands, R.string.all_models, R.string.all_cities).forEachIndexed { index, label ->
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

/** "More on Brarotia": one tile per service, in a row. */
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

/** The full list of brands, models or cities in a sheet; the item named [selected] is marked. */
@Composable
private fun SelectionSheet(
    title: Int,
    items: List<*>,
    selected: String?,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onSelect: (Any?) -> Unit,
) {
    AppModalBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
        Text(
            text = stringResource(title),
            modifier = Modifier.padding(16.dp),
            color = AppTheme.colors.textTitle,
            style = AppTheme.typography.bold.headline,
        )
        LazyColumn {
            items(items) { item ->
                val name = itemLabel(item)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (name == selected) AppTheme.colors.selectedBackground else AppTheme.colors.surface)
                        .clickable { onSelect(item) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(name, color = AppTheme.colors.textPrimary, style = AppTheme.typography.regular.bodyMedium)
                }
            }
        }
    }
}

private fun itemLabel(item: Any?): String = when (item) {
    is Make -> item.label
    is ModelWithMake -> item.model.label
    is Location2 -> item.title
    else -> item.toString()
}
