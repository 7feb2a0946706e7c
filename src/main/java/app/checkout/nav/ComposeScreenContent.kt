package app.checkout.nav

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import form.event.LoginStateChangedIntent
import app.postad.PostAdFormViewModel
import app.listing6.PostAdScreen
import callbacks.ViewModelCallback
import common.EntryCallback
import common.ScreenEffect
import effects.ContextScreenEffect
import handlers.AdActionHandler
import imageviewer.ZoomableImage
import feedback2.AppLocals.LocalAnalytics
import feedback2.AppLocals.LocalEventTracker
import feedback2.AppLocals.LocalUserManager
import myads.MyAdsScreen
import myads.MyAdsViewModel
import navactions.PostAdBackAction
import postadform.PostAdFormCallback
import postadnav.PostAdNavigationHandler

/**
 * Constructor arguments are untyped and take a different meaning for each kind; each branch casts
 * them to the types it needs, so a mismatch fails with a ClassCastException.
 */
class ComposeScreenContent(
    private val primary: Any,
    private val secondary: Any,
    private val tertiary: Any,
    private val quaternary: Any,
    private val callback: Any,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val backStackEntry = p2 as NavBackStackEntry
                val analytics = LocalAnalytics.current
                val eventTracker = LocalEventTracker.current
                val context = LocalContext.current
                val viewModel = hiltViewModel<MyAdsViewModel>()
                val trackScreen = remember(analytics, eventTracker, viewModel) {
                    ScreenEffect(analytics, eventTracker, viewModel, null)
                }
                LaunchedEffect(Unit, trackScreen)
                val listings = viewModel.listings()
                val isRefreshing = viewModel.isRefreshing.collectAsState()
                val savedStateHandle = backStackEntry.savedStateHandle
                // Results handed back by other screens, read once
                val checkoutResult = remember { savedStateHandle.get<Pair<*, *>>("CHECKOUT_RESULT") }
                val listingDeletedResult = remember { savedStateHandle.get<Int>("LISTING_DELETED_RESULT") }
                val appliedProductResult = remember { savedStateHandle.get<Pair<*, *>>("APPLIED_PRODUCT_RESULT") }
                val updatedAdId = remember { savedStateHandle.get<Int>("UPDATE_AD_ID") }
                val onCheckoutResult = remember(viewModel, context, savedStateHandle) {
                    ContextScreenEffect(checkoutResult, viewModel, savedStateHandle, context, null, 5)
                }
                // The effect restarts only when the result value or its handler changes, so an
                // unchanged result is not handled twice.
                LaunchedEffect(checkoutResult, onCheckoutResult)
                val onAppliedProductResult = remember(viewModel, savedStateHandle) {
                    ScreenEffect(appliedProductResult, savedStateHandle, viewModel, null, 4)
                }
                LaunchedEffect(appliedProductResult, onAppliedProductResult)
                val onAdUpdated = remember(savedStateHandle, viewModel) {
                    SavedResultEffect(updatedAdId, savedStateHandle, viewModel, null, 0)
                }
                LaunchedEffect(updatedAdId, onAdUpdated)
                val onListingDeleted = remember(savedStateHandle, viewModel) {
                    SavedResultEffect(listingDeletedResult, savedStateHandle, viewModel, null, 1)
                }
                LaunchedEffect(listingDeletedResult, onListingDeleted)
                val refreshing = isRefreshing.value
                // Read from remote config on every recomposition rather than remembered.
                val showViewsStats = viewModel.configRepository.remoteConfig.getBoolean("show_views_stats")
                val events = viewModel.events
                // The handler is rebuilt whenever any captured dependency changes, so it never
                // holds a stale back stack entry or callback.
                val onAction = remember(primary, backStackEntry, secondary, tertiary, quaternary, callback) {
                    AdActionHandler(primary, backStackEntry, secondary, tertiary, quaternary, callback, 2)
                }
                val onViewModelAction = remember(viewModel) {
                    ViewModelCallback(viewModel, 4)
                }
                MyAdsScreen(
                    listings, refreshing, showViewsStats, events, onAction, onViewModelAction,
                    analytics, eventTracker
                )
            }

            // Kind 1 (the post-ad form) stands at its only call site, postlisting/PostListingGraph.kt.

            else -> {
                // In this branch the constructor arguments hold the image list, the three animated
                // transforms and the shared boolean state, and p2 is the page index.
                val imageUrls = primary as List<*>
                val scale = secondary as Animatable<Float, *>
                val offsetX = tertiary as Animatable<Float, *>
                val offsetY = quaternary as Animatable<Float, *>
                val page = p2 as Int
                ZoomableImage(
                    imageUrls[page] as String,
                    scale.value, offsetX.value, offsetY.value,
                    callback as MutableState<Boolean>, null
                )
            }
        }
    }
}
