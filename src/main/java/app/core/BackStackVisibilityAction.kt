package app.core

import backstack.BackStackUtils
import events.EventBus
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import prompts.ShowAction
import app.otp.OtpActions
import app.otp.SaveTarget
import app.functions.convert.ReadableState
import app.work.NavigationHelper

/**
 * kind 0 handles the listing tab and any other kind the saved tab; showFlag is forwarded to the
 * tab navigation.
 */
class BackStackVisibilityAction(
    val navController: NavController,
    val showFlag: Boolean,
    val loggedInState: ReadableState<Boolean>,
    val kind: Int,
) : (Any?) -> Any? {
        override fun invoke(p1: Any?) {
            when (kind) {
                0 -> {
                    // A logged-in user gets the direct action; the back-stack check, and the cast
                    // of p1, happen only when logged out.
                    if (loggedInState.value == true) {
                        EventBus.post(navController, ShowAction(11))
                    } else if (BackStackUtils.isTopEntry(p1 as NavBackStackEntry)) {
                        NavigationHelper.navigateToTab(navController,
                            false,
                            showFlag,
                            false,
                            "myListing",
                            "my_ads",
                            5
                        )
                    }
                    return Unit
                }

                else -> {
                    if (loggedInState.value == true) {
                    // Logged-in users are sent to the save target with OtpActions(0) rather than
                    // to the tab.
                    navController.navigateWith(
                        SaveTarget,
                        OtpActions(0)
                    )
                } else if (BackStackUtils.isTopEntry(p1 as NavBackStackEntry)) {
                    NavigationHelper.navigateToTab(
                        navController, false, showFlag, false, "savedAd",
                        "favorite", 5
                    )
                }
                    return Unit
                }
            }
        }
    }
