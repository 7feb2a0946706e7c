package app.core

import android.net.Uri
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import app.dispatch.ListingRoute
import kotlinx.coroutines.flow.first
import app.work.NavigationHelper
import favorite.SavedAdRoute
import postlisting.PostListingRoute
import androidx.navigation.compose.rememberNavController
import feedback.CheckoutViewModel
import feedback2.FeedbackEntryPoints
import app.settings.SettingsRepository
import locals.LocalHomeNavigator
import feedback2.AppLocals
import listingdetail.DetailScreenBaseRoute
import ui.nav.NavHostHolder

/**
 * The main screen, the root host's [MainRoute] destination: the tabs' scaffold over its own tab
 * controller, with the bottom bar shown while a tab is on top, and the feedback sheet while the
 * feedback view model's flag holds. Both view models live in the root holder's store owner (the
 * activity), else in the current one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(
    holder: NavHostHolder,
    mainViewModel: MainViewModel = viewModel(holder.storeOwner ?: checkNotNull(LocalViewModelStoreOwner.current)),
    checkoutViewModel: CheckoutViewModel = viewModel(holder.storeOwner ?: checkNotNull(LocalViewModelStoreOwner.current)),
) {
    val navController = rememberNavController()
    // The tab controller's top entry, followed as it changes.
    val backStackEntry = remember { mutableStateOf<NavBackStackEntry?>(null) }
    LaunchedEffect(navController) { navController.currentBackStackEntryFlow.collect { backStackEntry.value = it } }
    val currentDestination = backStackEntry.value?.destination
    // The used-cars tab is the listings (WebViewHandler opens ListingRoute for it, and its tab is
    // tapped again there), so the bar stays on them too.
    val isBottomBarVisible = mainTabs.any { currentDestination?.hasRoute(it.route::class) == true } || currentDestination?.hasRoute(ListingRoute::class) == true
    // The links the app was opened with (MainViewModel.handleDeepLink, UpdateLaunchLambda): a
    // password reset opens its screen, a page of the site the in-app web page; each is cleared
    // once it is opened (PendingTokenSync modes 0 and 1).
    val resetToken by mainViewModel.passwordResetTokenFlow.collectAsState()
    LaunchedEffect(resetToken) { PendingTokenSync(mutableStateOf(resetToken), holder.navHostController, mainViewModel, 0)(this) }
    val webUrl by mainViewModel.pendingWebUrl.collectAsState()
    LaunchedEffect(webUrl) { PendingTokenSync(mutableStateOf(webUrl), holder.navHostController, mainViewModel, 1)(this) }
    // A link to the user's ads (handleDeepLink's "/listings") opens my ads, or the login that goes
    // on to them when no user is signed in (ListingsNavigator), and is cleared.
    val userManager = AppLocals.LocalUserManager.current
    val loggedIn = remember(userManager) { userManager.getBalance() }.collectAsState(userManager.isReady())
    val myListings by mainViewModel.myListingsFlow.collectAsState()
    LaunchedEffect(myListings) { ListingsNavigator(holder.navHostController, true, mainViewModel, mutableStateOf(myListings), loggedIn)(this) }
    // A listing's link (handleDeepLink: a path ending in its id) opens its details page, with the
    // link's country for a listing of another country's site, and is cleared.
    val detailId by mainViewModel.detailIdFlow.collectAsState()
    LaunchedEffect(detailId) {
        detailId?.let { holder.navHostController.navigate(DetailScreenBaseRoute(it, null, deepLinkCountryCode = mainViewModel.countryCodeFlow.value)) }
        mainViewModel.detailId.value = null
    }
    // An app link kept as handleDeepLink's navigation target, opened as app/core/DeepLinkHandler.kt
    // (left out: it opens them by URI on the root host, whose destinations have no such links) would:
    // from outside the app over the main screen, once the tab host has its graph, and then cleared.
    // A listings link opens the listings by their deep links (MainNavGraph), the link's query as their
    // filters; the sell form's the post-ad flow; the saved ads' those ads or, signed out, the login
    // that goes on to them; a car's services its logs, or, signed out, the login that goes on to them
    // (DeepLinkHandler's login links: the link without "/login", or the login with it as its follow-up).
    // New cars (no site link of the app's host names them) open nothing.
    val target = mainViewModel.navigationTarget.value
    LaunchedEffect(target) {
        val link = target?.deepLink ?: return@LaunchedEffect
        val services = link.startsWith("carmarket://login/maintenance_services")
        if (!link.startsWith("carmarket://listing") && link != "carmarket://postAd" && link != "carmarket://login/saved_ads" && !services) return@LaunchedEffect
        navController.currentBackStackEntryFlow.first()
        val root = holder.navHostController
        if (!target.isFromWebView) root.popBackStack(MainRoute::class, false)
        when {
            link == "carmarket://postAd" -> root.navigate(PostListingRoute)
            services && loggedIn.value == true -> root.navigate(Uri.parse(link.replace("/login", "")))
            services -> NavigationHelper.navigateToLogin(root, isMobileSignupAllowed = true, postLoginRoute = link.replace("login/", ""))
            link != "carmarket://login/saved_ads" -> navController.navigate(Uri.parse(link))
            loggedIn.value == true -> root.navigate(SavedAdRoute)
            else -> NavigationHelper.navigateToLogin(root, isMobileSignupAllowed = true, postLoginRoute = "savedAd")
        }
        mainViewModel.navigationTarget.value = null
    }
    val showDialog = remember { mutableStateOf(false) }
    LaunchedEffect(checkoutViewModel) { checkoutViewModel.flag.collect { showDialog.value = it } }
    val hapticFeedback: HapticFeedback = LocalHapticFeedback.current
    // The screens' feedback entry (HomeTrackingAction: the home's feedback banner and the More
    // screen's "Rate and review") opens the feedback sheet (drawn while the flag holds) for the page
    // it names, which the sheet's submit logs as its page type. The home shows its banner while the
    // feedback store asks for it and no feedback was sent (FeedbackViewModel).
    val feedbackViewModel = viewModel(holder.storeOwner ?: checkNotNull(LocalViewModelStoreOwner.current)) {
        FeedbackViewModel(SettingsRepository(mainViewModel.appSettings.feedbackPreferences))
    }
    val showFeedbackBanner by feedbackViewModel.uiState.collectAsState()
    val feedbackEntry = remember(checkoutViewModel, showFeedbackBanner) {
        FeedbackEntryPoints(showFeedbackBanner == true) { source -> checkoutViewModel.text = source; checkoutViewModel.mutableFlag.value = true }
    }
    CompositionLocalProvider(LocalHomeNavigator provides feedbackEntry) { FeedbackScreenContent(
        presenter = checkoutViewModel,
        // The sheet closes only through its close button (the first commit's drawFeedbackSheet ignores its
        // dismiss requests, and its content holds back, feedback/FeedbackContent.kt): refusing Hidden keeps a
        // swipe, a tap outside and back from hiding it with its dialog left up over the screen.
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { it != SheetValue.Hidden }),
        analyticsLogger = AppLocals.LocalAnalytics.current,
        listingActions = AppLocals.LocalUserManager.current,
        language = AppLocals.LocalUserManager.current.getTag(),
        context = LocalContext.current,
        tabs = mainTabs,
        hapticFeedback = hapticFeedback,
        navController = navController,
        backStackEntry = backStackEntry,
        scope = rememberCoroutineScope(),
        listState = rememberLazyListState(),
        topBarState = rememberTopAppBarState(),
        currentDestination = currentDestination,
        isBottomBarVisible = isBottomBarVisible,
        mainViewModel = mainViewModel,
        snackbarHostState = remember { SnackbarHostState() },
        bottomBarOverlap = 0.dp,
        showBack = false,
        offsetState = remember { mutableStateOf(false) },
        appConfiguration = AppLocals.LocalAppConfiguration.current,
        holder = holder,
        showDialog = showDialog,
    ) }
}
