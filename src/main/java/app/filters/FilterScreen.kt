/*
 * Builds the filter screen for one navigation back-stack entry by pulling state from a
 * HomeViewModel and handing it, together with many remembered callback objects, to
 * FilterScreenContent. FilterScreen only stores the navigation and dispatch objects it is
 * constructed with, and composeScreen does all the work on each recomposition. The body runs in a
 * fixed order: resolve the owner and obtain the view model, collect its flows, read composition
 * locals, unwrap state into plain values, build callbacks under remember, then make a single call
 * to FilterScreenContent. Callbacks that capture backstackEntry, the session id or a constructor
 * field are rebuilt whenever any of those change.
 */
package app.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.actions.StateAction
import app.syvinia.DispatchLambda
import app.syvinia.LambdaDispatcher
import app.syvinia.SwitchLambda
import app.carsearch.CarSearchAction
import app.carsearch.ListingAction
import app.carsearch.MultiSceneLambda
import app.core.BackStackCallback
import app.core.BackstackAdHandler
import app.core.NavActionHandler2
import app.core.NavBackStackHandler
import app.core.NavigationActions
import app.core.StateAccessorAction
import app.core2.ContentState
import app.core2.ListingScreenHandler
import app.dispatch.MultiLambda
import app.dispatch.ScreenLambda
import app.home.AdLoaderAction
import app.home.FilterScreenContent
import app.home.HomeRefreshAction
import app.home.HomeViewModel
import feedback2.AppLocals
import app.more.IndexedTask
import app.navigation.NavigateAction
import app.render2.DeferredTask
import app.ui.FeedbackDispatcher
import u.n_2
import androidx.navigation.NavBackStackEntry

/**
 * Content for a backstack entry: collects [HomeViewModel] state and wires the
 * remembered callbacks into [FilterScreenContent].
 */
class FilterScreen(
    val navigator: FeedbackDispatcher,
    val contentHost: ContentState,
    val scope: NavActionHandler2,
    val onApply: LambdaDispatcher,
    val onCancel: DispatchLambda,
    val onCityChange: NavigationActions,
    val onReset: NavBackStackHandler,
    val onDismiss: MultiSceneLambda,
    val onSelect: BackstackAdHandler,
    val onFilterApplied: MultiLambda,
    val onModelSelected: BackStackCallback,
    val onRefresh: StateAccessorAction,
    val shouldShowBanner: StateAccessorAction,
    val onBack: StateAccessorAction
) {
    /**
     * The receiver is an n_2. backstackEntry serves only as a remember key and as a constructor
     * argument for the callbacks; it plays no part in looking up the view model.
     */
    @Composable
    fun n_2.composeScreen(backstackEntry: NavBackStackEntry) {
        val activityViewModelStoreOwner = r5.a_2.a()
        // checkNotNull throws IllegalStateException with this message when the owner is null, so a
        // missing owner fails on first composition before any view model lookup.
        checkNotNull(activityViewModelStoreOwner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

        val defaultFactory = wu.a_2.n(activityViewModelStoreOwner)
        // Owners implementing HasDefaultViewModelProviderFactory supply their own creation extras;
        // any other owner falls back to q5.a_2.b, so the lookup below always receives an extras
        // argument.
        val extras = if (activityViewModelStoreOwner is HasDefaultViewModelProviderFactory) activityViewModelStoreOwner.defaultViewModelCreationExtras else q5.a_2.b
        // The owner, factory and extras all come from the owner checked above. The result is cast
        // to HomeViewModel, and the cast throws ClassCastException if the lookup returns a
        // different type. Everything below reads from or captures this one instance.
        val homeViewModel = k6.x_2.G0(HomeViewModel::class, activityViewModelStoreOwner, defaultFactory, extras) as HomeViewModel

        // Collect UI state flows from HomeViewModel
        val listingsState = ne.b_2.r(homeViewModel.listings)
        val filtersConfigState = ne.b_2.r(homeViewModel.filtersConfig)
        val loadingState = ne.b_2.r(homeViewModel.loading)
        val shouldShowRatingRequestState = ne.b_2.r(homeViewModel.shouldShowRatingRequest)
        val rateNowAnimationDoneState = ne.b_2.r(homeViewModel.rateNowAnimationDone)
        val showBannerAdState = ne.b_2.r(homeViewModel.showBannerAd)
        val appendErrorState = ne.b_2.r(homeViewModel.appendError)
        val bannerAdUnitIdState = ne.b_2.r(homeViewModel.bannerAdUnitId)
        val savedListingsUpdatedState = ne.b_2.r(homeViewModel.savedListingsUpdated)
        val paginationCheckResultState = ne.b_2.r(homeViewModel.paginationCheckResult)
        val unsavedListingsState = ne.b_2.r(homeViewModel.unsavedListings)
        val errorMessageState = ne.b_2.r(homeViewModel.errorMessage)
        val deepLinkFiltersTriggerState = ne.b_2.r(homeViewModel.deepLinkFiltersTrigger)
        val recoveredFiltersState = ne.b_2.r(homeViewModel.recoveredFilters)

        // Composition-local reads: when a provider supplies a new value this function recomposes,
        // and that value then changes the remember keys that include it.
        val configProvider = AppLocals.LocalConfigProvider.current
        val context = y2.n0_2.b.current
        val resources = y2.n0_2.c.current
        val adLoadScope = AppLocals.LocalAdLoadScope.current
        // Named configProvider2 but read from the session provider. It supplies the id below and
        // is a remember key for most of the action callbacks.
        val configProvider2 = AppLocals.LocalSessionProvider.current
        val configuration = AppLocals.LocalConfiguration.current

        // currentId() is called on every recomposition. Its result is a remember key, so a
        // different id recreates every callback that captures it: the city, brand, model, filter,
        // listing and refresh actions.
        val appConfigUtils = configProvider2.currentId()

        val filtersConfigState2 = ne.b_2.r(homeViewModel.filtersConfigLoaded)

        val screenStartState = ne.b_2.r(homeViewModel.screenStart)
        // The six keys are rebuilt on each composition but are not a remember key, so the
        // dealer-selection handler keeps the list from its first creation until adLoadScope,
        // configProvider2 or homeViewModel changes.
        val additionalFilters = listOf("top_brands", "top_models", "top_cities", "price_ranges", "body_types", "cc_ranges")
        // From here on, most state holders are unwrapped, so FilterScreenContent receives values
        // read during this composition. savedFilters is read through intValue, the others through
        // value.
        val savedFiltersState = homeViewModel.savedFilters.intValue
        val dealerSelectionState = homeViewModel.dealerSelection.value
        // settings().dataUsage() runs on every recomposition, and its result is passed straight
        // through.
        val dataUsageManager = configProvider.settings().dataUsage()
        val paginationCheckResult = paginationCheckResultState.value
        val unsavedListings = unsavedListingsState.value
        val deepLinkFiltersTrigger = deepLinkFiltersTriggerState.value
        val errorMessage = errorMessageState.value
        // filterOptions, topBrands and topModels are passed as the objects themselves rather than
        // unwrapped.
        val filterConfig = homeViewModel.filterOptions
        val listings = listingsState.value
        val filtersConfig = filtersConfigState.value
        val loadingStatus = loadingState.value
        val recoveredFilters = recoveredFiltersState.value
        // Both checks must hold. If the remote flag "show_total_banner" is off, && short-circuits,
        // currentUser() is never called and the result is false. With the flag on, the value
        // equals isTestUser() of the current user. It is computed on every recomposition, not
        // remembered.
        val isTestUserState = homeViewModel.configRepository.remoteConfig.isEnabled("show_total_banner") && homeViewModel.userManager.currentUser().isTestUser()
        val isCheckDone = filtersConfigState2.value
        val topBrandsViewModel = homeViewModel.topBrands
        val topModelsViewModel = homeViewModel.topModels
        val showRatingDialogState = homeViewModel.showRatingDialog.value
        // IndexedTask is also used below for the filter-applied callback with 25 and different
        // captures. Here the leading 26 plus context and homeViewModel define the instance, and
        // both captures are keys.
        val manageStorageLambda = remember(context, homeViewModel) { IndexedTask(26, context, homeViewModel) }
        // Method references are remembered on homeViewModel, so the same function object is passed
        // on each recomposition until the view model instance changes.
        val onNotificationReminderDismissed = remember(homeViewModel) { homeViewModel::onNotificationReminderDismissed }
        val showNotificationReminderDialogState = homeViewModel.showNotificationReminderDialog.value
        val launchesUntilRatingDialogState = homeViewModel.launchesUntilRatingDialog.value
        val launchesSinceLastAdState = homeViewModel.launchesSinceLastAd.value
        val onDraftSheetDismissed = remember(homeViewModel) { homeViewModel::onDraftSheetDismissed }
        // Keyed on scope and backstackEntry as well, because ListingAction captures them. A
        // captured value missing from the keys would leave the remembered instance holding the old
        // one.
        val onPostedSuccessfullySeen = remember(homeViewModel, adLoadScope, configProvider2, scope, backstackEntry) {
            ListingAction(homeViewModel, adLoadScope, configProvider2, scope, backstackEntry, 16)
        }
        val shouldShowRatingRequest = shouldShowRatingRequestState.value
        val rateNowAnimationDone = rateNowAnimationDoneState.value
        val showBannerAd = showBannerAdState.value
        val appendError = appendErrorState.value
        val bannerAdUnitId = bannerAdUnitIdState.value
        val savedListingsUpdated = savedListingsUpdatedState.value
        val screenStart = screenStartState.value
        // listingsRefreshing is read through value on the view model's own holder rather than
        // through the collector above, as are showRatingDialog, the notification reminder flag and
        // the launch counters.
        val listingsRefreshing = homeViewModel.listingsRefreshing.value

        // Remembered callbacks, keyed on everything they capture
        val dealerSelectionHandler = remember(adLoadScope, configProvider2, homeViewModel) {
            LambdaDispatcher(additionalFilters, homeViewModel, adLoadScope, configProvider2, 20)
        }
        val onRateNowAnimationDone = remember(homeViewModel) { AdLoaderAction(homeViewModel, 2) }
        // CarSearchAction is built with different capture sets. The cancel, reset and select
        // handlers capture an injected callback and the entry, while the share and rate handlers
        // capture resources, context or configProvider instead. The trailing integer (21, 22, 18,
        // 19, 20) differs for each.
        val onCancelClick = remember(adLoadScope, configProvider2, onCancel, backstackEntry) {
            CarSearchAction(adLoadScope, configProvider2, onCancel, backstackEntry, 21)
        }
        val onCitySelected = remember(adLoadScope, configProvider2, onCityChange, configProvider, appConfigUtils, backstackEntry) {
            NavigateAction(adLoadScope, configProvider2, onCityChange, configProvider, appConfigUtils, backstackEntry, 4)
        }
        val onResetClick = remember(adLoadScope, configProvider2, onReset, backstackEntry) {
            CarSearchAction(adLoadScope, configProvider2, onReset, backstackEntry, 22)
        }
        val onOpenBrands = remember(onCityChange, resources, configProvider, appConfigUtils, backstackEntry) {
            // onOpenBrands, onOpenModels, onOpenCities, onOpenPriceRanges, onOpenBodyTypes,
            // onOpenSearch and onOpenDealers are all BrandModelSelectAction with identical
            // captures and keys. Only the trailing integer (2, 3, 4, 5, 6, 0, 1) tells them apart.
            BrandModelSelectAction(onCityChange, resources, configProvider, appConfigUtils, backstackEntry, 2)
        }
        val onOpenModels = remember(onCityChange, resources, configProvider, appConfigUtils, backstackEntry) {
            BrandModelSelectAction(onCityChange, resources, configProvider, appConfigUtils, backstackEntry, 3)
        }
        val onOpenCities = remember(onCityChange, resources, configProvider, appConfigUtils, backstackEntry) {
            BrandModelSelectAction(onCityChange, resources, configProvider, appConfigUtils, backstackEntry, 4)
        }
        val onOpenFilters = remember(adLoadScope, configProvider2, onCityChange, resources, configProvider, appConfigUtils, backstackEntry) {
            // onOpenFilters, onOpenSort and onOpenSavedSearches are FilterSelectAction with
            // identical captures and keys, differing only by the trailing 1, 2 and 0.
            FilterSelectAction(adLoadScope, configProvider2, onCityChange, resources, configProvider, appConfigUtils, backstackEntry, 1)
        }
        val onOpenPriceRanges = remember(onCityChange, resources, configProvider, appConfigUtils, backstackEntry) {
            BrandModelSelectAction(onCityChange, resources, configProvider, appConfigUtils, backstackEntry, 5)
        }
        val onOpenBodyTypes = remember(onCityChange, resources, configProvider, appConfigUtils, backstackEntry) {
            BrandModelSelectAction(onCityChange, resources, configProvider, appConfigUtils, backstackEntry, 6)
        }
        // Captures only onDismiss and the entry, so it is recreated only when either of them
        // changes.
        val onDismissScreenLambda = remember(onDismiss, backstackEntry) { DeferredTask(24, onDismiss, backstackEntry) }
        val onOpenSort = remember(adLoadScope, configProvider2, onCityChange, resources, configProvider, appConfigUtils, backstackEntry) {
            FilterSelectAction(adLoadScope, configProvider2, onCityChange, resources, configProvider, appConfigUtils, backstackEntry, 2)
        }
        val onAskedNewsAndSupportLambda = remember(onCityChange, resources, backstackEntry) {
            ScreenLambda(onCityChange, resources, backstackEntry, 28)
        }
        // onBackAction and onServiceMenuSelected are both ServiceMenuAction differing only by 1
        // versus 0. They alone also capture configuration, so a new configuration value rebuilds
        // both.
        val onBackAction = remember(adLoadScope, configProvider2, configuration, onSelect, backstackEntry) {
            ServiceMenuAction(adLoadScope, configProvider2, configuration, onSelect, backstackEntry, 1)
        }
        val onServiceMenuSelected = remember(adLoadScope, configProvider2, configuration, onSelect, backstackEntry) {
            ServiceMenuAction(adLoadScope, configProvider2, configuration, onSelect, backstackEntry, 0)
        }
        val onMessagesTapLambda = remember(adLoadScope, configProvider2, onSelect, backstackEntry) {
            // The messages, news, support and FAQ callbacks are NewsAndSupportAction with the same
            // captures, distinguished by 0, 1, 2 and 3.
            NewsAndSupportAction(adLoadScope, configProvider2, onSelect, backstackEntry, 0)
        }
        val onNewsSelected = remember(adLoadScope, configProvider2, onSelect, backstackEntry) {
            NewsAndSupportAction(adLoadScope, configProvider2, onSelect, backstackEntry, 1)
        }
        val onSupportSelected = remember(adLoadScope, configProvider2, onSelect, backstackEntry) {
            NewsAndSupportAction(adLoadScope, configProvider2, onSelect, backstackEntry, 2)
        }
        val onFaqSelected = remember(adLoadScope, configProvider2, onSelect, backstackEntry) {
            NewsAndSupportAction(adLoadScope, configProvider2, onSelect, backstackEntry, 3)
        }
        val onSelectClick = remember(adLoadScope, configProvider2, onSelect, backstackEntry) {
            CarSearchAction(adLoadScope, configProvider2, onSelect, backstackEntry, 18)
        }
        val onListingOpened = remember(adLoadScope, configProvider2, onCityChange, resources, configProvider, appConfigUtils, backstackEntry) {
            ListingScreenHandler(adLoadScope, configProvider2, onCityChange, resources, configProvider, appConfigUtils, backstackEntry, 2)
        }
        val refreshScreenLambda = remember(onCityChange, configProvider, appConfigUtils, backstackEntry) {
            // Unlike the other navigation actions it does not capture resources, so a resources
            // change leaves this instance in place.
            SwitchLambda(onCityChange, configProvider, appConfigUtils, backstackEntry, 25)
        }
        val onFilterAppliedClick = remember(onFilterApplied, backstackEntry) { IndexedTask(25, onFilterApplied, backstackEntry) }
        val onPhoneClick = remember(homeViewModel) { homeViewModel::handlePhoneClick }
        val onWhatsAppClick = remember(homeViewModel) { homeViewModel::handleWhatsAppClick }
        val onOpenSearch = remember(onCityChange, resources, configProvider, appConfigUtils, backstackEntry) {
            BrandModelSelectAction(onCityChange, resources, configProvider, appConfigUtils, backstackEntry, 0)
        }
        val onBrandSearchQueryChanged = remember(homeViewModel) { homeViewModel::onBrandSearchQueryChanged }
        val loadAllBrands = remember(homeViewModel) { homeViewModel::loadAllBrands }
        val clearBrandSearch = remember(homeViewModel) { homeViewModel::clearBrandSearch }
        val onModelSearchQueryChanged = remember(homeViewModel) { homeViewModel::onModelSearchQueryChanged }
        val loadAllModels = remember(homeViewModel) { homeViewModel::loadAllModels }
        val clearModelSearch = remember(homeViewModel) { homeViewModel::clearModelSearch }
        val onCitySearchQueryChanged = remember(homeViewModel) { homeViewModel::onCitySearchQueryChanged }
        val loadAllCities = remember(homeViewModel) { homeViewModel::loadAllCities }
        val clearCitySearch = remember(homeViewModel) { homeViewModel::clearCitySearch }
        // onShareApp and onRateApp capture context, so a new context value recreates them.
        // onShareApp is the only CarSearchAction keyed on resources.
        val onShareApp = remember(adLoadScope, configProvider2, resources, context) {
            CarSearchAction(adLoadScope, configProvider2, resources, context, 19)
        }
        val onRateApp = remember(adLoadScope, configProvider2, context, configProvider) {
            CarSearchAction(adLoadScope, configProvider2, context, configProvider, 20)
        }
        val onOpenSavedSearches = remember(adLoadScope, configProvider2, onCityChange, resources, configProvider, appConfigUtils, backstackEntry) {
            FilterSelectAction(adLoadScope, configProvider2, onCityChange, resources, configProvider, appConfigUtils, backstackEntry, 0)
        }
        val onModelSelectedAction = remember(homeViewModel, onModelSelected, backstackEntry) {
            // Keyed on homeViewModel as well as the injected onModelSelected and the entry,
            // matching everything MultiLambda is given.
            MultiLambda(homeViewModel, onModelSelected, backstackEntry, 26)
        }
        val onRefreshHomeLambda = remember(homeViewModel) { HomeRefreshAction(homeViewModel, 3) }
        // Called on every recomposition and not remembered. The cast throws if the accessor
        // returns null or anything that is not a Boolean.
        val shouldShowBannerValue = shouldShowBanner.invoke() as Boolean
        // Wraps the injected onBack accessor and is keyed only on it. onRefresh, by contrast, is
        // passed on unchanged.
        val onBackAction3 = remember(onBack) { StateAction(onBack, 2) }
        val showFilterHint = homeViewModel.showFilterHint.value
        val onOpenDealers = remember(onCityChange, resources, configProvider, appConfigUtils, backstackEntry) {
            BrandModelSelectAction(onCityChange, resources, configProvider, appConfigUtils, backstackEntry, 1)
        }

        // Arguments are positional and must follow FilterScreenContent's parameter order exactly.
        // Neighbours such as the BrandModelSelectAction instances share a type, so swapping two of
        // them still compiles. navigator, contentHost, onApply and onRefresh pass through
        // unchanged from the constructor.
        FilterScreenContent(
            savedFiltersState,
            dealerSelectionState,
            dataUsageManager,
            paginationCheckResult,
            unsavedListings,
            deepLinkFiltersTrigger,
            errorMessage,
            filterConfig,
            listings,
            filtersConfig,
            loadingStatus,
            recoveredFilters,
            isTestUserState,
            isCheckDone,
            topBrandsViewModel,
            topModelsViewModel,
            navigator,
            contentHost,
            showRatingDialogState,
            manageStorageLambda,
            onNotificationReminderDismissed,
            showNotificationReminderDialogState,
            launchesUntilRatingDialogState,
            launchesSinceLastAdState,
            onDraftSheetDismissed,
            onPostedSuccessfullySeen,
            shouldShowRatingRequest,
            rateNowAnimationDone,
            showBannerAd,
            appendError,
            bannerAdUnitId,
            savedListingsUpdated,
            screenStart,
            listingsRefreshing,
            onApply,
            dealerSelectionHandler,
            onRateNowAnimationDone,
            onCancelClick,
            onCitySelected,
            onResetClick,
            onOpenBrands,
            onOpenModels,
            onOpenCities,
            onOpenFilters,
            onOpenPriceRanges,
            onOpenBodyTypes,
            onDismissScreenLambda,
            onOpenSort,
            onAskedNewsAndSupportLambda,
            onBackAction,
            onServiceMenuSelected,
            onMessagesTapLambda,
            onNewsSelected,
            onSupportSelected,
            onFaqSelected,
            onSelectClick,
            onListingOpened,
            refreshScreenLambda,
            onFilterAppliedClick,
            onPhoneClick,
            onWhatsAppClick,
            onOpenSearch,
            onBrandSearchQueryChanged,
            loadAllBrands,
            clearBrandSearch,
            onModelSearchQueryChanged,
            loadAllModels,
            clearModelSearch,
            onCitySearchQueryChanged,
            loadAllCities,
            clearCitySearch,
            onShareApp,
            onRateApp,
            onOpenSavedSearches,
            onModelSelectedAction,
            onRefreshHomeLambda,
            onRefresh,
            shouldShowBannerValue,
            onBackAction3,
            showFilterHint,
            onOpenDealers
        )
    }
}
