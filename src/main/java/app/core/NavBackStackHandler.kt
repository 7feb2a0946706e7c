/*
 * Serves both as a callback that receives a back stack entry and as a NavOptionsBuilder block,
 * picked by mode. Modes 0 and 2 open the new-car route and pass a fresh instance of this class as
 * the options block, and mode 1 opens used-car listings. Each of these three does nothing unless
 * the entry is resumed. Every mode from 3 up applies the same options, so the mode number chosen
 * for an options block does not change the result.
 */
package app.core

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.work.navigateToCarListings
import core.model.enums.CarConditionEnum
import navigation.BackStackUtils
import car.route.NewCarRoute

// Modes 0-2 react to a back stack entry; every other mode configures navigation options.
class NavBackStackHandler(val navController: NavController, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val navBackStackEntry = p1 as NavBackStackEntry
                if (BackStackUtils.isResumed(navBackStackEntry)) {
                    // Mode 8 has no branch of its own, so it falls to the else branch, which
                    // applies the same options as modes 3 to 7.
                    navController.navigate(NewCarRoute.INSTANCE, NavBackStackHandler(navController, 8))
                }
                Unit
            }
            1 -> {
                val navBackStackEntry = p1 as NavBackStackEntry
                if (BackStackUtils.isResumed(navBackStackEntry)) {
                    // Listings are opened filtered to CarConditionEnum.USED, and no options block
                    // is passed from here.
                    navController.navigateToCarListings(condition = CarConditionEnum.USED)
                }
                Unit
            }
            2 -> {
                val navBackStackEntry = p1 as NavBackStackEntry
                if (BackStackUtils.isResumed(navBackStackEntry)) {
                    // Mode 5 reaches its own branch, which is identical to the else branch, so
                    // this path navigates with the same options as mode 0.
                    navController.navigate(NewCarRoute.INSTANCE, NavBackStackHandler(navController, 5))
                }
                Unit
            }
            3 -> {
                // In modes 3 and up, p1 must be a NavOptionsBuilder or the cast throws.
                val builder2 = p1 as NavOptionsBuilder
                // Popping up to the graph's start destination keeps repeated navigation from
                // growing the stack, and saveState keeps the popped screens' state so it can be
                // restored later.
                builder2.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                // launchSingleTop avoids a second copy when the route is already on top, and
                // restoreState brings back any state saved for this destination by an earlier
                // popUpTo.
                builder2.launchSingleTop = true
                builder2.restoreState = true
                Unit
            }
            4 -> {
                val builder2 = p1 as NavOptionsBuilder
                builder2.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                builder2.launchSingleTop = true
                builder2.restoreState = true
                Unit
            }
            5 -> {
                val builder2 = p1 as NavOptionsBuilder
                builder2.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                builder2.launchSingleTop = true
                builder2.restoreState = true
                Unit
            }
            6 -> {
                val builder2 = p1 as NavOptionsBuilder
                builder2.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                builder2.launchSingleTop = true
                builder2.restoreState = true
                Unit
            }
            7 -> {
                val builder2 = p1 as NavOptionsBuilder
                builder2.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                builder2.launchSingleTop = true
                builder2.restoreState = true
                Unit
            }
            else -> {
                val builder2 = p1 as NavOptionsBuilder
                builder2.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                builder2.launchSingleTop = true
                builder2.restoreState = true
                Unit
            }
        }
    }
}
