/*
 * Runs one navigation step chosen by kind. Kind 0 opens my listings, 1 pops back to ReloadAction,
 * 2 opens other vehicles, 3 opens account settings, and any other kind navigates up.
 */
package app.core

import app.filters.ReloadAction
import androidx.navigation.NavController
import app.checkout.nav.MyListingRoute
import app.more.AccountSettingsRoute
import app.more.OtherVehiclesRoute

class NavigationAction(val navController: NavController, val kind: Int) : () -> Any? {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                navController.navigate(MyListingRoute.INSTANCE)
                return Unit
            }
            1 -> {
                // Passing false for inclusive keeps ReloadAction on the stack as the new top
                // destination; only the entries above it are removed.
                navController.popBackStack(ReloadAction, false)
                return Unit
            }
            2 -> {
                // Kinds 2 and 3 differ only in the route; both navigate with the default options.
                navController.navigate(OtherVehiclesRoute.INSTANCE)
                return Unit
            }
            3 -> {
                navController.navigate(AccountSettingsRoute.INSTANCE)
                return Unit
            }

            else -> {
                // Reached for every kind outside 0 to 3, including negative values.
                navController.navigateUp()
                return Unit
            }
        }
    }
}
