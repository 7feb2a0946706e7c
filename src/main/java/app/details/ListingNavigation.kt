package app.details

import androidx.navigation.NavController
import listingdetail.DetailScreenBaseRoute

/**
 * Opens the detail screen of the listing registered under [id] (ModelCache's key), showing the
 * image at [preSelectedImageIndex] first; [interactedFrom] names the screen it was opened from.
 */
fun NavController.navigateToListing(id: String, preSelectedImageIndex: Int?, interactedFrom: String?) {
    navigate(DetailScreenBaseRoute(id, preSelectedImageIndex, interactedFrom))
}
