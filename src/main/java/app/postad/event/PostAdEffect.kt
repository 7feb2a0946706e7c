package app.postad.event

import app.dto.UiText

/** A one-off effect of the post-ad form for the screen to carry out. */
sealed interface PostAdEffect {
    /** Scroll the form so the field at [index] is visible. */
    data class ScrollToField(val index: Int) : PostAdEffect
}

/** Leave the post-ad screen. */
data object NavigateBack : PostAdEffect

/** Steps of the phone check that posting an ad may ask for. */
enum class OtpFlowEvent : PostAdEffect {
    SEND_OTP,
    OTP_SENT,
}

data class OnShowSnackbar(val message: UiText) : PostAdEffect
