package app.postad.event

import qy.UiAction

// One-off effects of the post-ad form for the screen to carry out, beside the first commit's
// qy.UiAction ones (ScrollToIndex, ShowSnackbar, OnPostAdSuccess) that the form emits with them.

/** Leave the post-ad screen. */
data object NavigateBack : UiAction()

/** Steps of the phone check that posting an ad may ask for. */
sealed class OtpFlowEvent : UiAction() {
    data object SEND_OTP : OtpFlowEvent()
    data object OTP_SENT : OtpFlowEvent()
}
