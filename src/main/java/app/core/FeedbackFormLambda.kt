package app.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.dto.TopLevelRoute
import kotlinx.coroutines.CoroutineScope

/**
 * The main screen's bottom bar slot: the tab bar over [tabs], its click handler and selection
 * rule, shown while [isVisible] holds.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackFormLambda(
    tabs: List<TopLevelRoute<*>>,
    hapticFeedback: HapticFeedback,
    analyticsLogger: AnalyticsLogger,
    listingActions: ListingActions,
    navController: NavHostController,
    backStackEntry: MutableState<NavBackStackEntry?>,
    scope: CoroutineScope,
    listState: LazyListState,
    topBarState: TopAppBarState,
    currentDestination: NavDestination?,
    isVisible: Boolean,
    mainViewModel: MainViewModel,
) {
    // The handler is rebuilt if any of its eight captured inputs changed. Adding a capture
    // without adding its key would leave a stale callback.
    val onItemClick = remember(hapticFeedback, analyticsLogger, listingActions, navController, backStackEntry, scope, listState, topBarState) {
        WebViewHandler(hapticFeedback, analyticsLogger, listingActions, navController, scope, backStackEntry, listState, topBarState)
    }
    // A tab is selected while the current destination, or a graph it sits in, is the tab's route.
    val isSelected = remember(currentDestination) {
        { route: Any -> currentDestination?.hierarchy?.any { it.hasRoute(route::class) } == true }
    }
    // Reads the loading flag during composition, so this content recomposes when that flag
    // changes.
    val isLoading = mainViewModel.isLoading.value
    // The two accessor actions differ only by their selector, 0 and 1, and both are keyed on the
    // same view model.
    val onShown = remember(mainViewModel) { { mainViewModel.onProfileOnboardingShown() } }
    val onDismissed = remember(mainViewModel) { { mainViewModel.onProfileOnboardingDismissed() } }
    BottomBarContent2.BottomBarNavigation(
        items = tabs,
        onItemClick = onItemClick,
        currentDestination = currentDestination,
        isVisible = isVisible,
        isSelected = isSelected,
        showProfileOnboarding = isLoading,
        onProfileOnboardingShown = onShown,
        onProfileOnboardingDismissed = onDismissed,
    )
}
