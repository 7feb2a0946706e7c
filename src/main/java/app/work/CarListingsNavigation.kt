package app.work

import androidx.navigation.NavController
import app.core.NavBackStackHandler
import app.dispatch.ListingRoute
import core.model.enums.CarConditionEnum

/**
 * Opens the car listings, filtered to cars of [condition] (all conditions when null), with the
 * tabs' options (NavBackStackHandler mode 3), as the New cars row opens its tab.
 */
fun NavController.navigateToCarListings(condition: CarConditionEnum? = null) {
    navigate(ListingRoute(condition = condition), NavBackStackHandler(this, 3))
}
