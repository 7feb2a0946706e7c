package app.checkout.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.NavActionHandler2
import app.dispatch.ActionCoroutine
import app.dto.MyListingInfo
import app.listing.events.OnRefreshSingleListing
import app.listing3.PostAdViewModel
import app.mylistings.MyListingClick
import app.mylistings.MyListingsBack
import app.postad.event.OnNavigateToLogin
import app.work.NavigationHelper
import feedback2.AppLocals.LocalAnalytics
import feedback2.AppLocals.LocalUserManager
import kotlinx.coroutines.CoroutineScope
import myads.MyAdsScreen
import navigation.BackStackUtils
import postlisting.PostListingRoute

/**
 * The my-ads destination, [MyListingRoute] (ComposeScreenContent's kind 0, moved here with small
 * mends): the seller's listings over the my-listings view model, [PostAdViewModel] (the tree's
 * myads.MyAdsViewModel), with the results other screens hand back through the entry's saved state.
 * Its effects are the tree's suspend-lambda groups (common.ScreenEffect is [ActionCoroutine], kinds
 * 3 and 4; SavedResultEffect is [ListingUpdateEffect]); the checkout-result effect
 * (effects.ContextScreenEffect 5), the view-model callback (callbacks.ViewModelCallback 4) and the
 * navigation handler (handlers.AdActionHandler 2), which no file holds, are plain lambdas here.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MyListingDestination(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    val analytics = LocalAnalytics.current
    val eventTracker = LocalUserManager.current
    val context = LocalContext.current
    val viewModel = hiltViewModel<PostAdViewModel>()
    val trackScreen = remember(analytics, eventTracker, viewModel) {
        ActionCoroutine(analytics, eventTracker, viewModel, null)
    }
    LaunchedEffect(Unit, trackScreen as suspend CoroutineScope.() -> Unit)
    val listings = viewModel.getState()
    val isRefreshing = viewModel.getState().isRefreshing
    val savedStateHandle = backStackEntry.savedStateHandle
    // Results handed back by other screens, read once
    val checkoutResult = remember { savedStateHandle.get<Pair<*, *>>("CHECKOUT_RESULT") }
    val listingDeletedResult = remember { savedStateHandle.get<Int>("LISTING_DELETED_RESULT") }
    val appliedProductResult = remember { savedStateHandle.get<Pair<*, *>>("APPLIED_PRODUCT_RESULT") }
    val updatedAdId = remember { savedStateHandle.get<Int>("UPDATE_AD_ID") }
    // The checkout's (listing id, result) pair (NavActionHandler2 case 6 and its default branch):
    // cleared, then that listing is loaded again so that what was bought shows on it. The tree does
    // not show what the original did with the context it kept here.
    val onCheckoutResult: suspend CoroutineScope.() -> Unit = remember(viewModel, context, savedStateHandle) {
        {
            val listingId = checkoutResult?.first as Int?
            if (checkoutResult != null) savedStateHandle["CHECKOUT_RESULT"] = null
            if (listingId != null) viewModel.onEvent(OnRefreshSingleListing(listingId))
        }
    }
    // The effect restarts only when the result value or its handler changes, so an
    // unchanged result is not handled twice.
    LaunchedEffect(checkoutResult, onCheckoutResult)
    val onAppliedProductResult = remember(viewModel, savedStateHandle) {
        ActionCoroutine(appliedProductResult, savedStateHandle, viewModel, null, 4)
    }
    LaunchedEffect(appliedProductResult, onAppliedProductResult as suspend CoroutineScope.() -> Unit)
    val onAdUpdated = remember(savedStateHandle, viewModel) {
        ListingUpdateEffect(updatedAdId, savedStateHandle, viewModel, null, 0)
    }
    LaunchedEffect(updatedAdId, onAdUpdated as suspend CoroutineScope.() -> Unit)
    val onListingDeleted = remember(savedStateHandle, viewModel) {
        ListingUpdateEffect(listingDeletedResult, savedStateHandle, viewModel, null, 1)
    }
    LaunchedEffect(listingDeletedResult, onListingDeleted as suspend CoroutineScope.() -> Unit)
    val refreshing = isRefreshing
    // Read from remote config on every recomposition rather than remembered.
    val showViewsStats = viewModel.remoteConfig.remoteConfig.getBoolean("show_views_stats")
    val events = viewModel.eventFlow
    // The handler is rebuilt whenever any captured dependency changes, so it never
    // holds a stale back stack entry or callback.
    // The screen's navigation (the tree's handlers.AdActionHandler kind 2): its back
    // click, an ad's tap (its own page, NavActionHandler2 case 9) and its Edit (the post-ad form
    // with its listing, case 3), an empty Active tab's Post ad (the post-ad flow), and the login when the view model finds the session ended.
    val onAction: (Any?) -> Unit = remember(navController, backStackEntry) {
        { event ->
            if (event == MyListingsBack) {
                navController.navigateUp()
            } else if (event is MyListingClick) {
                NavActionHandler2(navController, 9)(event.myListingInfo, backStackEntry)
            } else if (event is MyListingInfo) {
                NavActionHandler2(navController, 3)(event, backStackEntry)
            } else if (event == PostListingRoute && BackStackUtils.isResumed(backStackEntry)) {
                navController.navigate(PostListingRoute)
            } else if (event == OnNavigateToLogin && BackStackUtils.isResumed(backStackEntry)) {
                NavigationHelper.navigateToLogin(navController, isMobileSignupAllowed = true, postLoginRoute = "myListing", interactedFrom = "my_ads")
            }
        }
    }
    val onViewModelAction = remember(viewModel) {
        viewModel::onEvent
    }
    MyAdsScreen(
        listings, refreshing, showViewsStats, events, onAction, onViewModelAction,
        analytics, eventTracker
    )
}
