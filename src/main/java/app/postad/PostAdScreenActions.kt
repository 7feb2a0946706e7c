package app.postad

import app.postad.event.OtpFlowEvent
import form.event.Intent2
import form.event.LoginStateChangedIntent
import kotlinx.coroutines.flow.Flow
import qy.UiAction

// What the post-ad destination (postlisting/PostListingGraph.kt) hands PostAdScreen from the view
// model, under the names the destination uses.

/** The one-off effects that the screen carries out. */
val PostAdFormViewModel.uiEvents: Flow<UiAction> get() = intentsFlow

/**
 * The screen's intents: a login that succeeded goes on with the posted ad that waited for its user
 * (its phone check), a code asked for (SEND_OTP) is requested; the others are the form's.
 */
fun PostAdFormViewModel.onIntent(intent: Any?) {
    if (intent is LoginStateChangedIntent) verifyPhoneNumber() else if (intent == OtpFlowEvent.SEND_OTP) requestOtp() else handleIntent(intent as Intent2)
}

/** Drops the saved draft that the draft card offered. */
fun PostAdFormViewModel.clearPostAdDraftData() {
    draftState.value = null
    handleIntent(OnDraftAction(DraftAction.CLEAR))
}

/** Fills the form from the saved draft that the draft card offered. */
fun PostAdFormViewModel.loadPostAdDraftData() {
    draftState.value = null
    handleIntent(OnDraftAction(DraftAction.CONTINUE))
}
