package app.work

import androidx.navigation.NavController
import app.auth.navigation.LoginOptions
import app.auth.navigation.LoginRoute
import app.auth.navigation.SignUpOptions

/** Navigation into the login flow, shared by the screens that need a signed-in user. */
object NavigationHelper {

    /**
     * Opens the login screen. After a successful login the app goes on to [postLoginRoute]
     * ("savedAd", "myMaintenance", "myListing" ...), or back to the screen that opened login when
     * it is null; [interactedFrom] names that screen for analytics.
     */
    @JvmStatic
    fun navigateToLogin(
        navController: NavController,
        isSocialAuthAllowed: Boolean = true,
        isMobileSignupAllowed: Boolean,
        isEmailSignUpAllowed: Boolean = true,
        postLoginRoute: String? = null,
        interactedFrom: String? = null,
    ) {
        navController.navigate(
            LoginRoute(
                LoginOptions(isSocialAuthAllowed),
                SignUpOptions(isMobileSignupAllowed, isEmailSignUpAllowed, isSocialAuthAllowed),
                postLoginRoute,
                interactedFrom,
            )
        )
    }
}
