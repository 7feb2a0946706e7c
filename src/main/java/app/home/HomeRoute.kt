@file:OptIn(ExperimentalMaterial3Api::class)

package app.home

import android.content.Intent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.listing.ListingModel
import app.render.BackStackUtils
import com.brarotia.brarotia_egypt.R
import go.PreferenceKeys
import app.result.Loading
import app.result.Result

/**
 * The home tab: the home screen over [viewModel]'s state. The top brands, models and cities are
 * the catalogue's makes, models and locations; the used cars (the home's listing search), the
 * latest new cars, the latest news and the dealers of the selected dealer tab come from the view
 * model's feeds, the two banners from its ad holders; the screen is offline while the network
 * monitor says so. The search tab, the dealer tab, the notification reminder, the draft reminder
 * and the favourites act on the view model; "email us" opens a mail to the support address and
 * "contact sales" the sales form, as the More screen's contact entries do; the clicks that open
 * other screens do nothing yet, because the root host registers none of those screens.
 */
@Composable
fun HomeRoute(viewModel: HomeViewModel, lazyListState: LazyListState, topAppBarState: TopAppBarState) {
    val context = LocalContext.current
    val makes by viewModel.makes.collectAsState()
    val models by viewModel.models.collectAsState()
    val locations by viewModel.locations.collectAsState()
    val listings by viewModel.listings.collectAsState()
    val offers by viewModel.offers.collectAsState()
    val garteRia by viewModel.garteRia.collectAsState()
    val dealers by viewModel.visibleDealers.collectAsState()
    val online by viewModel.filters.collectAsState()
    val favorites by viewModel.favorites.collectAsState(Loading)
    // The state of the last toggled listing before its toggle: true when it was a favourite.
    val favoriteToast = remember { mutableStateOf<Boolean?>(null) }
    val country = viewModel.countryConfig.getCountryConfig()
    val none: () -> Unit = {}
    val noneOf: (Any?) -> Unit = {}
    val noneOf2: (Any?, Any?) -> Unit = { _, _ -> }
    HomeScreen(
        selectedSearchTab = viewModel.selectedIndex.intValue,
        selectedDealersTab = viewModel.dealerFilter.value,
        currencyUnit = country.currencyCode(),
        usedCarsModel = offers as Result<*>,
        latestNewCars = listings as Result<*>,
        latestGarteRia = garteRia as Result<*>,
        dealersInfo = dealers as Result<*>,
        topCategories = viewModel.filterConfigurations,
        topBrands = makes,
        topModels = models,
        topCities = locations as Result<*>,
        isDealersLoading = dealers is Loading,
        showTotalBanner = country.isBannerEnabled(),
        isOffline = !online,
        adModelOne = viewModel.usedAdState,
        adModelTwo = viewModel.newAdState,
        lazyListState = lazyListState,
        topAppBarState = topAppBarState,
        showNotificationReminder = viewModel.notificationPromptVisible.value,
        onNotificationReminderAllow = {
            // Opens the system notification settings page for this app and hides the prompt.
            context.startActivity(
                Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            )
            viewModel.notificationPromptVisible.value = false
        },
        onNotificationReminderDismiss = { viewModel.notificationPromptVisible.value = false },
        showDraftSheet = viewModel.promoVisible.value,
        draftAdsForSheet = viewModel.draftReminder.value as? List<*> ?: emptyList<Any>(),
        draftAdsCount = (viewModel.draftReminder.value as? List<*>)?.size,
        onDraftSheetDismiss = viewModel::dismissDraftReminder,
        onPostNow = noneOf,
        allBrands = (makes as? app.result.Success<*>)?.data as? List<*> ?: emptyList<Any>(),
        selectedBrand = null,
        selectedModel = null,
        allModels = (models as? app.result.Success<*>)?.data as? List<*> ?: emptyList<Any>(),
        selectedCity = null,
        allCities = (locations as? app.result.Success<*>)?.data as? List<*> ?: emptyList<Any>(),
        favoriteIdsList = favorites,
        showFavoriteToast = favoriteToast.value,
        listingCallbacks = null,
        onSearchTypeTabSelected = { viewModel.selectedIndex.intValue = it },
        onDealersTabSelected = { viewModel.dealerFilter.value = it },
        onSearchBarClick = none,
        onSpecificNewCarClick = noneOf,
        onNewCarsClick = none,
        onNewCarPricesClick = none,
        onUsedCarPricesClick = none,
        onElectricVehiclesClick = none,
        onTotalBannerClick = none,
        onCarReviewClick = none,
        onNavigateToNewCarFinancing = none,
        onNavigateToMyMaintenance = noneOf,
        onGarteRiaViewAllClick = none,
        onSpecificGarteRiaClick = noneOf2,
        onBrandSelected = noneOf,
        onModelSelected = noneOf,
        onBudgetRangeSelected = noneOf,
        onBodyTypeSelected = noneOf,
        onCitySelected = noneOf,
        onCcRangeSelected = noneOf,
        onNavigateToUsedCarLpv = none,
        onShowroomViewAllClick = noneOf,
        onSpecificShowroomClick = noneOf2,
        onNavigateToPostAd = none,
        onPhoneClick = noneOf2,
        onWhatsAppClick = noneOf,
        onNavigateToUsedCarFinancing = none,
        onBrandSheetItemSelected = noneOf,
        onViewAllBrandsClick = none,
        onBrandsSheetDismiss = none,
        onModelSheetItemSelected = noneOf,
        onViewAllModelsClick = none,
        onModelsSheetDismiss = none,
        onCitySheetItemSelected = noneOf,
        onViewAllCitiesClick = none,
        onCitiesSheetDismiss = none,
        onEmailUsClick = { PreferenceKeys.tryOpenMailTo(context, "mailto:" + context.getString(R.string.contact_email_address)) },
        onContactSalesClick = { BackStackUtils.openUrl(context, "https://docs.google.com/forms/d/EXAMPLE_FORM_ID/viewform") },
        onHelpSupportClick = none,
        onFavToggle = { listing ->
            viewModel.favoriteRepository.toggleFavorite(
                listing as ListingModel?,
                { favoriteToast.value = true },
                { favoriteToast.value = false },
            )
        },
        onFavoriteToastShown = { favoriteToast.value = null },
        onboarding = null,
        showTopCategoriesOnboarding = false,
        onTopCategoriesOnBoardingShown = none,
        showSearchOnboarding = false,
        onCarComparisonClick = none,
    )
}
