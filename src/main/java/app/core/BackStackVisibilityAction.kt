package app.core

import navigation.BackStackUtils
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.runtime.State
import favorite.SavedAdRoute
import app.work.NavigationHelper

/**
 * kind 0 handles the listing tab and any other kind the saved tab; showFlag is forwarded to the
 * login navigation (mobile sign-up allowed) that a logged-out user gets.
 */
class BackStackVisibilityAction(
    val navController: NavController,
    val showFlag: Boolean,
    val loggedInState: State<Boolean?>,
    val kind: Int,
) : (Any?) -> Any? {
        override fun invoke(p1: Any?) {
            when (kind) {
                0 -> {
                    // A logged-in user gets the direct action; the back-stack check, and the cast
                    // of p1, happen only when logged out.
                    if (loggedInState.value == true) {
                        navController.navigateToMyListings {}
                    } else if (BackStackUtils.isResumed(p1 as NavBackStackEntry)) {
                        NavigationHelper.navigateToLogin(navController,
                            isMobileSignupAllowed = showFlag,
                            postLoginRoute = "myListing",
                            interactedFrom = "my_ads"
                        )
                    }
                    return Unit
                }

                else -> {
                    if (loggedInState.value == true) {
                    // Logged-in users are sent to the saved ads with default options rather than
                    // to login.
                    navController.navigate(
                        SavedAdRoute
                    ) {}
                } else if (BackStackUtils.isResumed(p1 as NavBackStackEntry)) {
                    NavigationHelper.navigateToLogin(
                        navController, isMobileSignupAllowed = showFlag, postLoginRoute = "savedAd",
                        interactedFrom = "favorite"
                    )
                }
                    return Unit
                }
            }
        }
    }
