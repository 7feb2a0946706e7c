package app.core

import callbacks.ActionCallback
import app.filters.ReloadAction
import events.EventBus
import androidx.navigation.NavController
import app.listing6.NavController2
import app.more.AccountSettingsRoute
import app.more.OtherVehiclesRoute

/**
 * kind selects the destination; any value above 3 falls through to navigateUp.
 */
class NavigationAction(val navController: NavController, val kind: Int) : () -> Any? {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Posts an ActionCallback(6) event instead of navigating directly.
                EventBus.post(navController, ActionCallback(6))
                return Unit
            }
            1 -> {
                NavController2.navigate(navController, ReloadAction,
                    false
                )
                return Unit
            }
            2 -> {
                // Kinds 2 and 3 differ only in the route; both pass the same 6 as the last
                // argument.
                NavController2.navigateTo(navController,
                    OtherVehiclesRoute, 6
                )
                return Unit
            }
            3 -> {
                NavController2.navigateTo(navController,
                    AccountSettingsRoute, 6
                )
                return Unit
            }

            else -> {
                navController.navigateUp()
                return Unit
            }
        }
    }
}
