package app.core

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.work.NavigationHelper
import navigation.BackStackUtils

/**
 * The More screen's login entry: from a resumed entry it opens the login screen (mobile sign-up
 * as [isMobileSignupAllowed] says); after login the app comes back to it.
 */
class NavigateAnalyticsAction(
    val navController: NavController,
    val isMobileSignupAllowed: Boolean,
) : (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        if (BackStackUtils.isResumed(entry)) {
            NavigationHelper.navigateToLogin(navController, isMobileSignupAllowed = isMobileSignupAllowed)
        }
    }
}
