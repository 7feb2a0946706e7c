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
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.BackstackAdHandler
import app.core.MainViewModel
import app.core.NavBackStackHandler
import app.core.NavigationActions
import app.filters.BrandModelSelectAction
import app.filters.FilterSelectAction
import app.filters.ServiceMenuAction
import app.storage.AnalyticsEvents
import core.model.enums.CarConditionEnum
import feedback2.AppLocals
import home.data.model.LatestNewCarDomain
import ui.nav.NavHostHolder
import utils.CollectionsUtil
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
 * "contact sales" the sales form, as the More screen's contact entries do.
 *
 * The clicks that open other screens do what the tree's home handlers (app.filters.FilterScreen's
 * callbacks, in HomeScreen's order) do, from the tab's [entry] while it is resumed: a brand,
 * model, budget, body type, city or cc pick opens the car search ([navController]'s ListingRoute,
 * through [mainViewModel]'s interstitial) with that filter (BrandModelSelectAction,
 * FilterSelectAction over BackstackAdHandler), "view all" of the used cars the search for used
 * cars (its handler, CarSearchAction kind 18, is missing: the condition is the callback's, as the
 * used-cars tab's search), "view all" of the new cars the new-cars tab (NavBackStackHandler; the
 * click logs of both, CarSearchAction's, are not known); the services, the news, the
 * showrooms and help & support open their site pages in the root host's ([holder]) web page
 * (ServiceMenuAction; NewsAndSupportAction's kinds 0 and 2 and ScreenLambda's kind 28 for help,
 * news and an article; SwitchLambda's kind 25 for a showroom, by its slug; for the showrooms'
 * "view all" and a new car, whose handlers ListingScreenHandler kind 2 and NavigateAction kind 4
 * are missing but hold the same web navigator, the selected tab's showrooms page as MoreItemClick
 * builds it and the car's page, new-car/make/model, as SiteUrls names one). They stay no-ops where the tree's handler opens a screen that it lacks or that no host
 * registers: the search bar (DispatchLambda kind 14's DetailViewModelRef), my maintenance
 * (MultiSceneLambda kind 2's maintenance or sign-in), post-ad and the draft's "post now"
 * (MultiLambda, ListingAction: the sell form, the upsell), the TotalEnergies banner (its address,
 * CollectionsUtil.totalEnergiesUrl, is in no file) and the listing's phone and WhatsApp (the
 * tree's HomeViewModel has no handlePhoneClick/handleWhatsAppClick; no home section shows a
 * listing card).
 */
@Composable
fun HomeRoute(
    viewModel: HomeViewModel,
    lazyListState: LazyListState,
    topAppBarState: TopAppBarState,
    mainViewModel: MainViewModel,
    navController: NavHostController,
    holder: NavHostHolder,
    entry: NavBackStackEntry,
) {
    val context = LocalContext.current
    val resources = context.resources
    val analytics = AppLocals.LocalAnalytics.current
    val userManager = AppLocals.LocalUserManager.current
    val key = AppLocals.LocalLanguage.current
    val web = remember(holder) { NavigationActions(holder.navHostController) }
    val search = remember(mainViewModel, navController) { BackstackAdHandler(mainViewModel, navController) }
    val site = viewModel.countryConfig.getCountryConfig().secondaryBaseUrl()
    val service = { kind: Int -> ServiceMenuAction(web, resources, viewModel.countryConfig, key, entry, kind) }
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
        onSearchBarClick = { navController.navigate(app.dispatch.SearchRoute.INSTANCE) },
        onSpecificNewCarClick = { car ->
            car as LatestNewCarDomain
            web.openLink(car.title, CollectionsUtil.newCarUrl(site, key, car.make?.slug.orEmpty(), car.model?.slug.orEmpty()), entry)
        },
        onNewCarsClick = { NavBackStackHandler(navController, 0)(entry) },
        onNewCarPricesClick = service(2),
        onUsedCarPricesClick = service(3),
        onElectricVehiclesClick = service(4),
        onTotalBannerClick = none,
        onCarReviewClick = service(5),
        onNavigateToNewCarFinancing = service(6),
        onNavigateToMyMaintenance = noneOf,
        onGarteRiaViewAllClick = {
            trackViewAllClick(userManager, "latest_car_news", analytics)
            web.openLink(resources.getString(R.string.car_news), CollectionsUtil.garteRiaUrl(site, key), entry)
        },
        onSpecificGarteRiaClick = { _, url -> web.openLink(resources.getString(R.string.latest_car_news), url as String, entry) },
        onBrandSelected = BrandModelSelectAction(analytics, userManager, key, search, entry, 1),
        onModelSelected = BrandModelSelectAction(analytics, userManager, key, search, entry, 0),
        onBudgetRangeSelected = FilterSelectAction(analytics, userManager, search, entry, 0),
        onBodyTypeSelected = FilterSelectAction(analytics, userManager, search, entry, 1),
        onCitySelected = FilterSelectAction(analytics, userManager, search, entry, 2),
        onCcRangeSelected = FilterSelectAction(analytics, userManager, search, entry, 3),
        onNavigateToUsedCarLpv = { search(entry, null, null, null, null, null, null, CarConditionEnum.USED) },
        onShowroomViewAllClick = { tab ->
            val showrooms = CollectionsUtil.showroomsUrl(site, key)
            when (tab as DealerFilter) {
                DealerFilter.FEATURED -> web.openLink(resources.getString(R.string.str_featured_dealers), "$showrooms?f[featured]=true", entry)
                DealerFilter.USED -> web.openLink(resources.getString(R.string.used_car_showrooms), showrooms, entry)
                DealerFilter.NEW -> web.openLink(resources.getString(R.string.new_car_showrooms), "$showrooms-new", entry)
                DealerFilter.AUTHORIZED -> web.openLink(resources.getString(R.string.authorized_car_showrooms), "$showrooms-authorized", entry)
            }
        },
        onSpecificShowroomClick = { name, slug -> web.openLink(name as String, CollectionsUtil.showroomsUrl(site, key) + "/" + slug, entry) },
        onNavigateToPostAd = none,
        onPhoneClick = noneOf2,
        onWhatsAppClick = noneOf,
        onNavigateToUsedCarFinancing = service(0),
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
        onHelpSupportClick = {
            analytics.logEvent(
                AnalyticsEvents.baseBundle(userManager).apply {
                    putString("name", "contact_us")
                    putString("page_type", "home")
                    putString("website_section", "buy")
                },
                "contact_support",
            )
            web.openLink(resources.getString(R.string.str_help_support), CollectionsUtil.helpSupportUrl(site, key), entry)
        },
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
        onCarComparisonClick = service(1),
    )
}
