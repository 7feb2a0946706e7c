/*
 * Sends a clicked car to one of two destinations, chosen by caseIndex, and places the car itself
 * inside the route so the next screen receives it through serialization.
 */
package app.dispatch2

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import data.maintenance.UserMaintenanceCar
import navigation.BackStackUtils

/**
 * Opens a screen for the clicked car: case 0 the add/edit car screen, any other case its maintenance logs.
 */
class MaintenanceCarNavigationLambda(
    val navState: NavBackStackEntry, val navController: NavController, val caseIndex: Int

) : Function1<UserMaintenanceCar, Unit> {
    override fun invoke(userMaintenanceCar: UserMaintenanceCar): Unit {
        when (caseIndex) {
            0 -> {
                // Navigation happens only when BackStackUtils.isResumed reports navState as
                // resumed; otherwise the click is ignored.
                if (BackStackUtils.isResumed(navState)) {
                    navController.navigate(AddOrEditMaintenanceCarRoute(userMaintenanceCar), null)
                }
            }
            else -> {
                if (BackStackUtils.isResumed(navState)) {
                    val carId = userMaintenanceCar.id
                    // The route takes the car's id as its required carId and the whole car as its
                    // optional element.
                    navController.navigate(MaintenanceLogsRoute(carId, userMaintenanceCar))
                }
            }
        }
    }
}
