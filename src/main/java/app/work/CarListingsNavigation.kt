package app.work

import androidx.navigation.NavController
import app.dispatch.ListingRoute
import core.model.enums.CarConditionEnum

/** Opens the car listings, filtered to cars of [condition] (all conditions when null). */
fun NavController.navigateToCarListings(condition: CarConditionEnum? = null) {
    navigate(ListingRoute(condition = condition))
}
