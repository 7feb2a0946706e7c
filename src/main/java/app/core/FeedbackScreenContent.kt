package app.core

import android.content.Context
import android.content.Intent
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
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.dto.ListingActions
import app.dto.TopLevelRoute
import app.storage.AnalyticsEvents.baseBundle
import app.theme.AppPalette
import core.errors.NoInternetException
import feedback.CheckoutViewModel
import feedback.Comment
import feedback.FeedbackSteps
import feedback.FeedbackUiState
import feedback.GenericError
import feedback.NoInternetError
import feedback.StepLocationStep
import feedback.StepPhotoStep
import feedback.StepReviewStep
import feedback.drawFeedbackSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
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
        val rememberState = checkoutViewModel.state.collectAsStateWithLifecycle()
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
            {
                val viewModel = checkoutViewModel
                val pageType = viewModel.text
                val bundle = baseBundle(listingActions)
                bundle.putString("page_type", pageType)
                bundle.putString("page_section", "in_app_feedback")
                bundle.putString("interacted_from", pageType)
                // The click is logged before validation, so rejected submissions are counted too.
                analyticsLogger.logEvent(bundle, "click_submit")
                // Rating feedback (the store-rating page) is submitted without any text check.
                // Every other type (the comment page) goes through the length check below.
                if (rememberState.value.step !is Comment) {
                    // Each submission replaces the stored job reference. Once the rating is sent,
                    // the app's store page opens to rate it there, and the sheet closes.
                    viewModel.job = viewModel.viewModelScope.launch {
                        if (submitFeedback(viewModel, viewModel.mutableState.value, null, language)) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=${context.packageName}".toUri()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            viewModel.onDismiss()
                        }
                    }
                } else {
                    val stateFlow = viewModel.mutableState
                    val current = stateFlow.value
                    val type = current.step
                    val comment = current.comment.trim()
                    // Only a written issue (not the four-star comment) needs 10 characters after
                    // trimming. For example, " good  " trims to 4 characters and sets the error
                    // "min_chars" without submitting.
                    if (type is Comment && !type.isFourStar && comment.length < 10) {
                        stateFlow.update { it.copy(commentError = "min_chars") }
                    } else {
                        viewModel.job = viewModel.viewModelScope.launch { submitFeedback(viewModel, current, comment, language) }
                    }
                }
            }
        }
        // Keyed on the state holder as well as the presenter, because the action reads the
        // current state when it runs.
        val onBack = remember(rememberState, checkoutViewModel) {
            {
                val stateFlow = checkoutViewModel.mutableState
                val currentStep = rememberState.value.step
                if (currentStep is Comment) {
                    val feedbackStep = stateFlow.value.step
                    // A four-star comment returns to the rating step with rating and comment
                    // cleared. Any other comment returns to the issue step with issue and comment
                    // cleared.
                    if (feedbackStep is Comment && feedbackStep.isFourStar) {
                        stateFlow.update { it.copy(step = FeedbackSteps, rating = 0, comment = "") }
                    } else if (feedbackStep is Comment) {
                        stateFlow.update { it.copy(step = StepPhotoStep, selectedIssueType = null, comment = "") }
                    } else {
                        // The UI state shows a comment step but the flow does not, so it only
                        // returns to the rating step and clears the rating, leaving the comment
                        // untouched.
                        stateFlow.update { it.copy(step = FeedbackSteps, rating = 0) }
                    }
                } else if (currentStep is StepPhotoStep) {
                    // From the issue step, it returns to the rating step and drops both the
                    // rating and the issue.
                    stateFlow.update { it.copy(step = FeedbackSteps, rating = 0, selectedIssueType = null) }
                } else if (currentStep is StepLocationStep) {
                    // The store-rating step discards the whole feedback state and starts again
                    // from a default FeedbackUiState.
                    stateFlow.value = FeedbackUiState()
                }
            }
        }
        val onContinueJourney = remember(checkoutViewModel) { { checkoutViewModel.onContinueJourney() } }
        val onErrorShown = remember(checkoutViewModel) { { checkoutViewModel.onErrorShown() } }
        drawFeedbackSheet(uiState, sheetState, onDismiss, onRatingSelected, onIssueSelected, onCommentChanged, onSubmit, onBack, onContinueJourney, onErrorShown)
    }
}

/**
 * Sends [state]'s rating and issue with [comment] through the view model's repository, showing
 * progress meanwhile. Once sent, the sheet moves to its thank-you page; a failure becomes the
 * sheet's error (no connection, or any other). Tells whether it was sent.
 */
private suspend fun submitFeedback(viewModel: CheckoutViewModel, state: FeedbackUiState, comment: String?, language: String): Boolean {
    viewModel.mutableState.update { it.copy(isSubmitting = true) }
    val result = viewModel.repository.submit(state.rating, state.selectedIssueType, comment, language)
    val error = result.exceptionOrNull()?.let { if (it is NoInternetException) NoInternetError else GenericError }
    viewModel.mutableState.update { it.copy(step = if (error == null) StepReviewStep else it.step, isSubmitting = false, submitError = error) }
    return error == null
}
