/*
 * Handles two kinds of UI callbacks chosen by mode. It casts its four untyped captured values and
 * the call argument to the types the chosen branch expects, so a mismatched mode or value fails
 * with a ClassCastException. Mode 0 takes a back stack entry, logs a "more_screen" analytics event
 * and opens either maintenance or login. Every other mode takes a field's new text, forwards it
 * and stores its validation result.
 */
package app.core

import analytics.AnalyticsEvent
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.dispatch2.MaintenanceRoute
import app.work.NavigationHelper
import com.bumptech.glide.InputValidation
import navigation.BackStackUtils
import tracking.logScreenEvent
import accountsettings.AccountViewModel

// The captured values are interpreted differently for each mode.
class NavActionHandler(
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val third: Any?,
    val fourth: Any?,
    val mode: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val event = first as AnalyticsEvent
                val viewModel = second as AccountViewModel
                val navController = third as NavController
                val isLoggedIn = fourth as State<Boolean?>
                val navBackStackEntry = p1 as NavBackStackEntry
                // Nothing is logged or navigated unless BackStackUtils reports the entry as
                // resumed.
                if (BackStackUtils.isResumed(navBackStackEntry)) {
                    logScreenEvent(viewModel, "more_screen", event)
                    // Only an explicit true counts as logged in; a null state value takes the
                    // login path.
                    if (isLoggedIn.value == true) {
                        navController.navigate(MaintenanceRoute.INSTANCE)
                    } else {
                        // After login the app goes on to the maintenance screen.
                        NavigationHelper.navigateToLogin(navController, isMobileSignupAllowed = flag, postLoginRoute = "myMaintenance")
                    }
                }
                Unit
            }
            else -> {
                // Any mode other than 0 lands here, so the mode value alone does not check the
                // captured types.
                val onValueChange = first as (String) -> Unit
                val fieldName = second as String
                val context = third as Context
                val validationState = fourth as MutableState<Any?>
                val newValue = p1 as String
                onValueChange(newValue)
                // The value is forwarded first, then validated with flag and context, and the
                // result replaces the previous validation state.
                validationState.value = InputValidation.validateInput(newValue, fieldName, context, flag)
                Unit
            }
        }
    }
}
