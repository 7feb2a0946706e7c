/*
 * Turns a string callback into an auth action picked by kind: kind 0 logs a sign_up event and
 * passes the value to submitContactAction, while every other kind logs login, records Google as
 * the method and starts Google sign-in with the value.
 */
package app.auth.navigation

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.auth.AuthViewModel
import app.auth.LoginMethod
import app.dto.ListingActions
import app.tracking.StringResources
import kotlinx.coroutines.launch

class AuthButtonHandler(
    val analytics: AnalyticsLogger,
    val userManager: ListingActions,
    val viewModel: AuthViewModel,
    val kind: Int,
) : (String) -> Any? {
    override fun invoke(value: String): Any? {
        when (kind) {
            0 -> {
                StringResources.logAuthEvent(userManager, "sign_up", analytics)
                viewModel.viewModelScope.launch { viewModel.submitContactAction(value) }
            }
            else -> {
                StringResources.logAuthEvent(userManager, "login", analytics)
                StringResources.trackLoginMethod(analytics, userManager, LoginMethod.GOOGLE)
                viewModel.viewModelScope.launch { viewModel.attemptGoogleSignIn(value) }
            }
        }
        // Unit is returned as soon as the coroutine is launched, before its work finishes.
        return Unit
    }
}
