@file:OptIn(ExperimentalMaterial3Api::class)

package app.home

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.core.AppPreferences
import kotlinx.coroutines.launch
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
import app.dispatch.ActionFunctionAdapter
import app.dispatch.SearchRoute
import app.dispatch2.MaintenanceRoute
import app.work.NavigationHelper
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import postlisting.PostListingRoute
import app.core.NavActionHandler2
import app.filters.HomeUpsellNavArgs
import listing.DraftAdUiModel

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
 * builds it and the car's page, new-car/make/model, as SiteUrls names one). The search bar opens
 * the car search in the tab host (app/syvinia/DispatchLambda kind 14, left out), "my maintenance"
 * the maintenance section or, signed out, the login that goes on to it (app/carsearch/
 * MultiSceneLambda kind 2, left out), post-ad the post-ad flow (the MultiLambda that IndexedTask
 * kind 25 runs is built by no file: inferred from the site's sell-your-car link, which
 * MainViewModel turns into the post-ad deep link), a listing's phone and WhatsApp record their
 * metrics (ActionFunctionAdapter kind 9, HomeViewModel::handlePhoneClick; LambdaFunction kind 18,
 * handleWhatsAppClick, left out), a used car's favourite mark toggles it or, signed out, opens the
 * login (app/dispatch/MultiLambda kind 26, left out; the login's options, which its missing
 * NavigateAction holds, are inferred as those of "my maintenance"), a typed query of the brands, models or cities sheet is kept
 * in the view model (LambdaFunction kinds 19-21, left out: which of the view model's three
 * queries serves which sheet is inferred from their names), a sheet's "view all" loads its full
 * list and its dismissal clears its query (HomeViewModel's loadAllBrands, clearBrandSearch and the
 * like, as FilterScreen hands them), a draft's "post ad" on the draft
 * reminder the draft's upsell page (ListingAction kind 16 first marks the draft selected and loads
 * it, through HomeViewModel.selectedAdId and a SuspendActionLambda kind 4 that no file holds, then
 * runs DraftAdNavigation kind 13: app/dispatch/ActionRunner2's kind 13, left out, with the same
 * arguments, logs two events and hands the draft's HomeUpsellNavArgs, its location's name being
 * MyListingLocation's title, to NavActionHandler2 case 0). They stay no-ops where no file shows
 * what they do: the TotalEnergies banner (its address,
 * CollectionsUtil.totalEnergiesUrl, is in no file), the listing
 * cards' callbacks (callbacks.ListingCallbacks has no member and FilterScreen's onApply, its
 * builder, is built by no file) and the onboarding's (no onboarding is shown).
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
    val key = userManager.getTag()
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
    val hasFeaturedDealers by viewModel.showDealers.collectAsState()
    val online by viewModel.filters.collectAsState()
    // Collected so that a sign-in loads the saved ads (filling the favourite table) and replays a
    // favourite tap kept for the login; the cards' hearts read the table's ids (HomeViewModel's
    // favorites, which app/filters/FilterScreen hands to this place of the home, and whose Int ids
    // its row, ShowroomListingSection, reads).
    viewModel.favoriteRepository.favoritesState.collectAsState(Loading)
    val favoriteIds by viewModel.favorites.collectAsState()
    // The state of the last toggled listing before its toggle: true when it was a favourite.
    val favoriteToast = remember { mutableStateOf<Boolean?>(null) }
    val country = viewModel.countryConfig.getCountryConfig()
    val none: () -> Unit = {}
    val loggedIn = remember(userManager) { userManager.getBalance() }.collectAsState(false)
    val phone = remember(viewModel) {
        ActionFunctionAdapter(2, viewModel, HomeViewModel::class.java, "handlePhoneClick", "handlePhoneClick(Lcore/model/enums/MetricActionEnum;Lapp/listing/ListingModel;)V", 0, 9)
    }
    val brandQuery by viewModel.searchQuery.collectAsState()
    val modelQuery by viewModel.modelsList.collectAsState()
    val cityQuery by viewModel.zipCode.collectAsState()
    val allBrands by viewModel.makesList.collectAsState()
    val allModels by viewModel.allModels.collectAsState()
    val allCities by viewModel.allCities.collectAsState()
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
        // Whether there are featured dealers (DealerTabItem's hasFeatured, in this place of the
        // home's values; app/filters/FilterScreen hands a collected view model flow here): without
        // them the featured tab is dropped.
        hasFeaturedDealers = hasFeaturedDealers,
        // The TotalEnergies banner shows only while the remote flag show_total_banner is on (the
        // first commit's app/filters/FilterScreen passes this place that flag and a second one).
        showTotalBanner = viewModel.remoteConfig.remoteConfig.getBoolean("show_total_banner") && country.isBannerEnabled(),
        isOffline = !online,
        adModelOne = viewModel.usedAdState,
        adModelTwo = viewModel.newAdState,
        lazyListState = lazyListState,
        topAppBarState = topAppBarState,
        showNotificationReminder = viewModel.notificationPromptVisible.value,
        onNotificationReminderAllow = {
            // Opens the system notification settings page for this app and hides the prompt
            // (app/more/IndexedTask kind 26); the stored reminder flag is cleared as the task's
            // SearchLoadingCoroutine 8 does (its PreferenceUpdate(2, 4) is app/search/
            // ListingsContinuation kind 4, as their kind 6 and 3 clear the draft reminder's).
            context.startActivity(
                Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            )
            viewModel.notificationPromptVisible.value = false
            viewModel.viewModelScope.launch {
                (viewModel.preferenceManager as AppPreferences).edit { it[AppPreferences.notifReminderShouldShowKey] = false }
            }
        },
        onNotificationReminderDismiss = viewModel::onNotificationReminderDismissed,
        showDraftSheet = viewModel.promoVisible.value,
        draftAdsForSheet = viewModel.draftReminder.value as? List<*> ?: emptyList<Any>(),
        draftAdsCount = (viewModel.draftReminder.value as? List<*>)?.size,
        onDraftSheetDismiss = viewModel::dismissDraftReminder,
        onPostNow = { draft ->
            draft as DraftAdUiModel
            // The click on the reminder, then the product selection's page view, each in a fresh bundle.
            for ((event, page) in listOf("click_draft_postnow" to "home", "page_view" to "product_selection")) {
                analytics.logEvent(
                    AnalyticsEvents.baseBundle(userManager).apply {
                        putString("page_type", page)
                        putString("page_section", "draft_reminder")
                        putString("website_section", "sell")
                    },
                    event,
                )
            }
            val info = draft.listingInfo
            val args = HomeUpsellNavArgs(info.id, draft.getPrimaryPhone(), draft.getMakeModelYear(userManager.getKey()), info.price.toString(), info.myListingLocation.title, draft.getSubtitle())
            NavActionHandler2(holder.navHostController, 0)(args, entry)
        },
        // The sheets' full lists are not the top ones: HomeViewModel's own lists, empty until
        // "view all" loads them (as FilterScreen hands loadAllBrands/loadAllModels/loadAllCities).
        allBrands = allBrands,
        selectedBrand = brandQuery,
        selectedModel = modelQuery,
        allModels = allModels,
        selectedCity = cityQuery,
        allCities = allCities,
        favoriteIdsList = favoriteIds,
        showFavoriteToast = favoriteToast.value,
        // No file shows the listing cards' callbacks (see above).
        listingCallbacks = null,
        onSearchTypeTabSelected = {
            // app/syvinia/LambdaDispatcher kind 20 (left out), over app/filters/FilterScreen's
            // names of the search tabs: the tapped tab is logged, then selected.
            listOf("top_brands", "top_models", "top_cities", "price_ranges", "body_types", "cc_ranges").getOrNull(it)?.let { search ->
                val bundle = AnalyticsEvents.baseBundle(userManager)
                bundle.putString("website_section", "buy")
                bundle.putString("page_type", "home")
                bundle.putString("page_section", "popular_searches_widget")
                bundle.putString("name", search)
                analytics.logEvent(bundle, "click")
            }
            viewModel.selectedIndex.intValue = it
        },
        onDealersTabSelected = { viewModel.dealerFilter.value = it },
        onSearchBarClick = {
            // DispatchLambda 14 first sets the main view model's tab to "home" when none is set;
            // the tree's currentTab starts at "home" and is never null.
            if (BackStackUtils.canNavigate(entry)) navController.navigate(SearchRoute.INSTANCE)
        },
        onSpecificNewCarClick = { car ->
            car as LatestNewCarDomain
            // Logged first (app/layout/box/DispatchLambda kind 4's click_new_car).
            analytics.logEvent(AnalyticsEvents.baseBundle(userManager).apply {
                putString("website_section", "buy"); putString("page_type", "home"); putString("page_section", "newly_added_cars")
                putString("brand", car.make?.slug); putString("model", car.model?.slug); putString("class", null); putString("price", car.price.toString()); putString("year", car.launchDate)
            }, "click_new_car")
            web.openLink(car.title, CollectionsUtil.newCarUrl(site, key, car.make?.slug.orEmpty(), car.model?.slug.orEmpty()), entry)
        },
        onNewCarsClick = { NavBackStackHandler(navController, 0)(entry) },
        onNewCarPricesClick = service(2),
        onUsedCarPricesClick = service(3),
        onElectricVehiclesClick = service(4),
        onTotalBannerClick = none,
        onCarReviewClick = service(5),
        onNavigateToNewCarFinancing = service(6),
        onNavigateToMyMaintenance = {
            // MultiSceneLambda 2 logs the source first (AppUtils.trackSource, in no file).
            if (BackStackUtils.canNavigate(entry)) {
                if (loggedIn.value == true) {
                    holder.navHostController.navigate(MaintenanceRoute.INSTANCE)
                } else if (BackStackUtils.canNavigate(entry)) {
                    NavigationHelper.navigateToLogin(holder.navHostController, isMobileSignupAllowed = true, postLoginRoute = "myMaintenance")
                }
            }
        },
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
        onNavigateToPostAd = { if (BackStackUtils.canNavigate(entry)) holder.navHostController.navigate(PostListingRoute) },
        onPhoneClick = { action, listing -> phone(action, listing) },
        onWhatsAppClick = { listing ->
            // One tap records two metrics for the same listing, a view and a lead, both
            // attributed to the WhatsApp entity from the home screen.
            viewModel.solvelorRepository.recordListings(listOf(listing as ListingModel), MetricActionEnum.VIEW, MetricSourceEnum.HOME, MetricEntityEnum.WHATSAPP, null)
            viewModel.solvelorRepository.recordListings(listOf(listing), MetricActionEnum.LEAD, MetricSourceEnum.HOME, MetricEntityEnum.WHATSAPP, null)
        },
        onNavigateToUsedCarFinancing = service(0),
        onBrandSheetItemSelected = { viewModel.onBrandSearchQueryChanged(it as String) },
        onViewAllBrandsClick = viewModel::loadAllBrands,
        onBrandsSheetDismiss = viewModel::clearBrandSearch,
        onModelSheetItemSelected = { viewModel.onModelSearchQueryChanged(it as String) },
        onViewAllModelsClick = viewModel::loadAllModels,
        onModelsSheetDismiss = viewModel::clearModelSearch,
        onCitySheetItemSelected = { viewModel.onCitySearchQueryChanged(it as String) },
        onViewAllCitiesClick = viewModel::loadAllCities,
        onCitiesSheetDismiss = viewModel::clearCitySearch,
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
            // MultiLambda kind 26: the tap is logged; signed in, the car is toggled; signed out, it
            // waits in the favourites for the login, which toggles it once signed in.
            listing as ListingModel
            AnalyticsEvents.logFavoriteClick(listing, viewModel.userManager, "home", "explore_used_cars", viewModel.analytics)
            if (viewModel.userManager.isReady()) {
                viewModel.favoriteRepository.toggleFavorite(listing, { favoriteToast.value = true }, { favoriteToast.value = false })
            } else {
                viewModel.favoriteRepository.selectedItem = listing
                if (BackStackUtils.canNavigate(entry)) NavigationHelper.navigateToLogin(holder.navHostController, isMobileSignupAllowed = true)
            }
        },
        onFavoriteToastShown = { favoriteToast.value = null },
        onboarding = null,
        showTopCategoriesOnboarding = false,
        onTopCategoriesOnBoardingShown = none,
        showSearchOnboarding = false,
        onCarComparisonClick = service(1),
    )
}
