package app.auth.event

import app.dto.UiText

/** One-shot events of the auth screens; each collector acts on the kinds it knows and ignores the rest. */
interface AuthEvent {
    /** The code or link went out (or failed to): the OTP panel moves onto the main panel. */
    object AnimateOtpToMain : AuthEvent
}

/** Shows the text in an error snackbar. */
class ErrorState(val text: UiText) : AuthEvent

/** Leaves the auth screen for the destination. */
class NavigateTo(val destination: AuthDestination) : AuthEvent

/** A code went out: the screen shows loading until [Dismiss]. */
object OtpSent : AuthEvent

/** Ends the loading and closes the auth content. */
object Dismiss : AuthEvent

/** Where the auth flow goes when it ends. */
sealed interface AuthDestination

/** The home screen. */
object Home : AuthDestination

/** The flow ended; on success the post-login route follows. */
class Finished(val success: Boolean) : AuthDestination

/** The result handed back to the screen that opened the auth flow (under "AUTH_RESULT"). */
class AuthResult(val result: Boolean) : AuthDestination

/** A request failed: the screen offers to try again. */
object RetryAction : AuthEvent
