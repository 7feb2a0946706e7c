package app.core

import android.content.Context
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.dispatch.ActionRunner
import app.dispatch.DispatchTask
import app.dto.ListingActions
import app.dto.TopLevelRoute
import app.theme.AppPalette
import feedback.CheckoutViewModel
import feedback.drawFeedbackSheet
import kotlinx.coroutines.CoroutineScope
import snackbar.snackbarHost
import ui.nav.NavHostHolder

/**
 * Composable body for the main screen: draws the scaffold (the tab bar, the snackbar host and
 * the tab host), and the feedback sheet only while showDialog holds true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackScreenContent(
    presenter: CheckoutViewModel,
    sheetState: SheetState,
    analyticsLogger: AnalyticsLogger,
    listingActions: ListingActions,
    language: String,
    context: Context,
    tabs: List<TopLevelRoute<*>>,
    hapticFeedback: HapticFeedback,
    navController: NavHostController,
    backStackEntry: MutableState<NavBackStackEntry?>,
    scope: CoroutineScope,
    listState: LazyListState,
    topBarState: TopAppBarState,
    currentDestination: NavDestination?,
    isBottomBarVisible: Boolean,
    mainViewModel: MainViewModel,
    snackbarHostState: SnackbarHostState,
    bottomBarOverlap: Dp,
    showBack: Boolean,
    offsetState: MutableState<*>,
    appConfiguration: AppConfigurationProvider,
    holder: NavHostHolder,
    showDialog: MutableState<Boolean>,
) {
    // The container colour is read from the palette composition local, so it follows whichever
    // palette the caller provides.
    val containerColor = AppPalette.LocalAppPalette.current.neutralWhiteColor
    Scaffold(
        bottomBar = {
            FeedbackFormLambda(tabs, hapticFeedback, analyticsLogger, listingActions, navController, backStackEntry, scope, listState, topBarState, currentDestination, isBottomBarVisible, mainViewModel)
        },
        snackbarHost = { snackbarHost(snackbarHostState = snackbarHostState) },
        containerColor = containerColor,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        PaddedContentLambda(isBottomBarVisible, bottomBarOverlap, navController, listState, topBarState, mainViewModel, analyticsLogger, listingActions, showBack, offsetState, appConfiguration, holder, innerPadding)
    }
    if (showDialog.value) {
        val checkoutViewModel = presenter
        // Subscribes to the presenter's state stream, so sheet content recomposes whenever that
        // stream emits.
        val rememberState = checkoutViewModel.stateReader.collectAsStateWithLifecycle()
        val uiState = rememberState.value
        // Remember pattern used below: rebuild the callback only when a key input changed.
        // Otherwise the same instance is reused, which avoids needless recomposition of the sheet.
        val onDismiss = remember(checkoutViewModel) { { checkoutViewModel.onDismiss() } }
        val onRatingSelected = remember(checkoutViewModel) { { rating: Int -> checkoutViewModel.onRatingSelected(rating) } }
        val onIssueSelected = remember(checkoutViewModel) { checkoutViewModel::onIssueSelected }
        val onCommentChanged = remember(checkoutViewModel) { { comment: String -> checkoutViewModel.onCommentChanged(comment) } }
        // The submit action captures the logger, user manager, language, context and state
        // holder. Every one of them is a key here, so a stale capture cannot survive a change to
        // any of them.
        val onSubmit = remember(checkoutViewModel, analyticsLogger, listingActions, rememberState, language, context) {
            ActionRunner(checkoutViewModel, analyticsLogger, listingActions, language, rememberState, context, 4)
        }
        // Keyed on the state holder as well as the presenter, because the action reads the
        // current state when it runs.
        val backTask = remember(rememberState, checkoutViewModel) { DispatchTask(22, checkoutViewModel, rememberState) }
        val onBack = remember(backTask) { { backTask.invoke(); Unit } }
        val onContinueJourney = remember(checkoutViewModel) { { checkoutViewModel.onContinueJourney() } }
        val onErrorShown = remember(checkoutViewModel) { { checkoutViewModel.onErrorShown() } }
        drawFeedbackSheet(uiState, sheetState, onDismiss, onRatingSelected, onIssueSelected, onCommentChanged, onSubmit, onBack, onContinueJourney, onErrorShown)
    }
}
