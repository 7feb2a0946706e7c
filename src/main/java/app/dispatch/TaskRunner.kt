package app.dispatch

import androidx.navigation.NavHostController
import app.details.navigateToListing

/**
 * The navigation step of a listing click, run by MainViewModel.showAdThen once the interstitial is
 * done (app.core.PlacementBlock builds it; written from that caller): [listingId] is the key that
 * app.dto.ModelCache.register gave the listing. Kind 13, a search-result click, opens the detail
 * screen at the image [arg] (an Int?) that the card showed; kind 12, a similar-ad click on the
 * detail screen, passes [arg] (a String) on as the screen it was opened from.
 */
class TaskRunner(
    private val navController: NavHostController,
    private val listingId: String,
    private val arg: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 13) {
            navController.navigateToListing(listingId, arg as Int?, null)
        } else {
            navController.navigateToListing(listingId, null, arg as String)
        }
    }
}
