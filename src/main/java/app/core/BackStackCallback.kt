/*
 * Acts as a function over back stack entries that sends the app to the main screen, passing
 * clearState as setProfile. Variant 0 also passes gotoFeed and clearBackStack as false with the
 * sell_car_form source, while other variants leave those to navigateToMain's defaults.
 */
package app.core

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import navigation.BackStackUtils
import app.work.navigateToMain

class BackStackCallback(
    private val navController: NavHostController,
    private val clearState: Boolean,
    // 0 handles the sell-car form entry, any other value a plain back stack entry
    private val variant: Int,
) : (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        when (variant) {
            // An entry that is not resumed leads to no navigation at all.
            0 -> if (BackStackUtils.isResumed(entry)) {
                navController.navigateToMain(
                    gotoFeed = false,
                    setProfile = clearState,
                    clearBackStack = false,
                    source = "sell_car_form",
                )
            }
            else -> if (BackStackUtils.isResumed(entry)) {
                navController.navigateToMain(
                    setProfile = clearState,
                )
            }
        }
    }
}
