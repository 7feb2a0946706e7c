/*
 * Handles a car tap as a five-argument function: only while the given back-stack entry is resumed,
 * it logs the click and then navigates to the car details screen with the car's id, name, model
 * and make logos and kilometres driven.
 */
package app.dispatch2

import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import navigation.BackStackUtils
import postlisting.presentation.ChangePasswordContent
import tracking.IconResources

class CarLogoHandler(
    val carState: NavBackStackEntry,
    val navigator: AnalyticsLogger,
    val userManager: ListingActions,
    val router: NavController,
) : Function5<Int, String, String, String, Int, Unit> {

    override fun invoke(carId: Int, carName: String, carModelLogo: String, carMakeLogo: String, kmsDriven: Int) {
        // Taps that arrive while this entry is not resumed are dropped entirely, with neither the
        // click log nor the navigation.
        if (BackStackUtils.isResumed(carState)) {
            IconResources.logCarClick(navigator, userManager)
            ChangePasswordContent.navigateToCarDetails(
                router,
                carId,
                carName,
                carModelLogo,
                carMakeLogo,
                kmsDriven,
                null,
                96,
            )
        }
    }
}
