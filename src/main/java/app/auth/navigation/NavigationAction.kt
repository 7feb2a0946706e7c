/*
 * Runs the continue action of an auth screen chosen by kind: kind 0 logs a set_new_password event
 * for the reset_password page and launches onSetNewPasswordContinue with the entered password and
 * its confirmation; any other kind records the login method from the email-or-phone input and
 * submits the login.
 */
package app.auth.navigation

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.auth.AuthViewModel
import app.auth.LoginMethod
import app.auth.model.LoginUiState
import app.storage.AnalyticsEvents
import app.dto.ListingActions
import androidx.compose.runtime.State
import app.text.containsChar
import app.tracking.StringResources
import kotlinx.coroutines.launch

class NavigationAction(
    val analytics: AnalyticsLogger,
    val userManager: ListingActions,
    val viewModel: AuthViewModel,
    val loginInput: State<LoginUiState>,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val bundle = AnalyticsEvents.baseBundle(userManager)
                bundle.putString("page_type", "reset_password")
                analytics.logEvent(bundle, "set_new_password")
                // Both values are read now, before the coroutine starts.
                val password = loginInput.value.password
                val passwordConfirmation = viewModel.confirmPassword.value
                viewModel.viewModelScope.launch {
                    viewModel.onSetNewPasswordContinue(
                        password,
                        passwordConfirmation,
                    )
                }
            }
            else -> {
                // Any input without '@' is tracked as a number login, including text that is
                // neither an email nor a number.
                val method = if (loginInput.value.emailOrPhone.containsChar('@')) {
                    LoginMethod.EMAIL
                } else {
                    LoginMethod.NUMBER
                }
                StringResources.trackLoginMethod(analytics, userManager, method)
                // submitLogin runs on the calling thread after tracking, so the method is logged
                // even if the submission then fails.
                viewModel.submitLogin()
            }
        }
        return Unit
    }
}
