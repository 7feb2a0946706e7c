package app.listing6

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.colorpicker.showLoginSheet
import app.postad.PostAdUiState
import app.postad.event.NavigateBack
import app.postad.event.OtpFlowEvent
import app.form.ui.PhoneInputUiModel
import app.storage.AnalyticsEvents
import app.theme.LocalAppPalette
import app.ui.components.PrimaryButton
import app.ui.components2.AppLoader
import com.brarotia.brarotia_egypt.R
import feedback2.AppLocals
import form.event.NavigateToLoginIntent
import form.event.OnSubmit
import form.event.DismissOtpInputBottomSheet
import form.event.VerifyOtp
import kd.OtpBottomSheet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import qy.OnPostAdSuccess
import qy.PostAdDraftCard
import qy.ScrollToIndex
import qy.ShowSnackbar
import qy.UiAction

/**
 * The post-ad form: MathUtils.kt's PostAdScreen (app/listing6/MathUtils.kt, written against the
 * Composer by hand) as @Composable Kotlin, in its order: the one-off effects of [uiEvent], the
 * ad-pending login sheet, the scaffold with the header, the form, the submit bar and the snackbar
 * host, and the saved-draft card over it while [draft] is set. Its lambda groups, which the tree
 * lacks (UiEventCollector, HeaderBarLambda, PostAdContentLambda, CapturingLambda 7,
 * SnackbarHostLambda 24, DraftDialogLambda 19), stand here as plain lambdas; the header is the
 * collapsed form of app/sell/header's SellCarHeader (left out), without the collapsing state
 * (CollapsingHeaderState and HeaderScrollConnection, missing). The phone-code sheet (PostAdField:
 * MathUtilsFields.show, missing, whose arguments are kd.OtpBottomSheet's) is kd.OtpBottomSheet, its
 * dismiss, resend and code (IntentLambda 19/20, IntentDispatchLambda 25, missing) plain lambdas.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PostAdScreen(
    state: PostAdUiState?,
    draft: PostAdDraftCard?,
    uiEvent: Flow<UiAction>,
    onIntent: (Any?) -> Unit,
    onNavigationIntent: (Any?) -> Unit,
    onPostAdSuccess: (Any?, Any?) -> Unit,
    onBack: () -> Unit,
    clearPostAdDraft: () -> Unit,
    loadPostAdDraft: () -> Unit,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState(false)
    val otpSheetState = rememberModalBottomSheetState(true)
    val analyticsLogger = AppLocals.LocalAnalyticsLogger.current
    val session = AppLocals.LocalSession.current
    // The form lists only its shown fields: a field's index among all of them is its place among
    // those shown before it.
    val fields = rememberUpdatedState(state?.formUiModels.orEmpty())
    // UiEventCollector: scrolls to the first invalid field, shows messages, hands a posted ad to
    // onPostAdSuccess (with whether it is linked to its signed-in owner) and leaves the form.
    LaunchedEffect(uiEvent, context, listState, scope, sheetState) {
        uiEvent.collect { effect ->
            when (effect) {
                is ScrollToIndex -> scope.launch { listState.animateScrollToItem(fields.value.take(effect.index).count { it.isShowable }) }
                is ShowSnackbar -> scope.launch { snackbarHostState.showSnackbar(effect.message.resolve(context)) }
                is OnPostAdSuccess -> onPostAdSuccess(effect.adInfo, effect.isAdLinkedToOwner)
                // Another number than the account's: its code is asked for (the view model's requestOtp).
                OtpFlowEvent.SEND_OTP -> onIntent(effect)
                NavigateBack -> onBack()
                else -> {}
            }
        }
    }
    // A null state keeps the sheet hidden.
    val loginSheetVisible = state != null && state.showAdIsPendingBottomSheet
    // ActionButtons: the login sheet of a posted ad that waits for its user; its login button hides
    // the sheet and asks for the login. As the first commit's ActionButtons (app/listing6/MathUtils.kt),
    // it is drawn only while the sheet is visible too: one swiped away leaves the composition, its
    // dialog with it, so the form takes taps again.
    // Shown once as the state asks, as the first commit shows it from its one-off events' collector
    // (which holds the sheet state): back on the form from a picker, one swiped away stays away.
    var pendingSheetShown by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(loginSheetVisible) {
        if (!loginSheetVisible) pendingSheetShown = false
        else if (!pendingSheetShown) { pendingSheetShown = true; sheetState.show() }
    }
    if (loginSheetVisible && sheetState.isVisible) {
        showLoginSheet(
            sheetState = sheetState,
            onDismiss = { scope.launch { sheetState.hide() } },
            onLoginClick = {
                // Logged first, as the first commit's confirm (app/dispatch/ActionRunner kind 15, submit_pending_ad).
                analyticsLogger.logEvent(AnalyticsEvents.baseBundle(session).apply { putString("website_section", "sell"); putString("page_type", "sell_car_form") }, "submit_pending_ad")
                scope.launch { sheetState.hide() }
                onNavigationIntent(NavigateToLoginIntent())
            },
        )
    }
    // PostAdField: the code sheet of the form's number while the state asks (kd.OtpBottomSheet, as the
    // login draws it); its code is checked (VerifyOtp), its resend asks a code again, and it is
    // dismissed through the view model, so it leaves the composition with its dialog.
    if (state != null && state.showOtpInputBottomSheet) {
        OtpBottomSheet(
            otpSheetState, { onIntent(DismissOtpInputBottomSheet) }, state.formUiModels.filterIsInstance<PhoneInputUiModel>().firstOrNull()?.getFormattedNumber.orEmpty(),
            state.verifyOtpInProgress, null, {}, { onIntent(VerifyOtp(it)) }, { onIntent(OtpFlowEvent.SEND_OTP) },
        )
    }
    // The scaffold and the draft card share one full-size box, the card drawn over the form.
    Box(Modifier.fillMaxSize()) {
        Scaffold(
            topBar = { PostAdHeader(onBack) },
            bottomBar = {
                // The submit button shows only while no draft card is offered; a null state counts as
                // not loading.
                if (draft == null) {
                    val isLoading = state != null && state.postAdInProgress
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp),
                        text = stringResource(R.string.btn_submit_ad),
                        enabled = !isLoading,
                        isLoading = isLoading,
                        onClick = { onIntent(OnSubmit) },
                    )
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalAppPalette.current.onBackground, contentColor = LocalAppPalette.current.background) } },
            containerColor = LocalAppPalette.current.background,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { padding ->
            // PostAdContentLambda: a loader until the form has loaded, then the form's body
            // (ListingComposables.kt's postListingContent: its sheets and the shown fields).
            if (state == null) {
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    AppLoader(48, LocalAppPalette.current.accent)
                }
            } else {
                postListingContent(state, onIntent, Modifier, listState, padding, snackbarHostState, onNavigationIntent)
            }
        }
        // The draft card (the shape of IconFactory's DraftAdCard, left out) is shown only while draft
        // is non-null: a tap on it goes on with the draft, its close button drops it.
        AnimatedVisibility(draft != null, enter = fadeIn(), exit = fadeOut()) {
            if (draft != null) {
                Column(Modifier.fillMaxWidth().statusBarsPadding().padding(16.dp).clickable(onClick = loadPostAdDraft)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.continue_where_you_left_off), Modifier.weight(1f))
                        IconButton(onClick = clearPostAdDraft) { Icon(Icons.Filled.Close, contentDescription = null) }
                    }
                    Text(draft.title)
                    Text(draft.locationName)
                }
            }
        }
    }
}

/** The form's header: back and the "Sell your car" title. */
@Composable
private fun PostAdHeader(onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().statusBarsPadding(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        Text(stringResource(R.string.title_sell_car))
    }
}
