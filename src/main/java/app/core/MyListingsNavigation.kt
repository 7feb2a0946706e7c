package app.core

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.checkout.nav.MyListingRoute

/** Opens the user's own listings ("my ads"). */
fun NavController.navigateToMyListings(builder: NavOptionsBuilder.() -> Unit = {}) {
    navigate(MyListingRoute.INSTANCE, builder)
}
