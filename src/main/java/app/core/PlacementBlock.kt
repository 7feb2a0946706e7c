/*
 * Handles listing taps from two callers. It casts the three arguments, ignores the tap unless
 * BackStackUtils.isResumed holds for the entry, registers the model in ModelCache to obtain an id,
 * and logs the click. It then hands a TaskRunner carrying the navigation to owner.showAdThen.
 * caseIndex 0 logs the click as searchresults with a nullable position, and any other value logs
 * it as offerdetail with similar_ad and a scroll anchor string.
 */
package app.core

import app.analytics.AnalyticsLogger
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import navigation.BackStackUtils
import app.dto.ListingActions
import app.dto.ModelCache
import app.listing.ListingModel
import app.dispatch.TaskRunner
import app.storage.AnalyticsEvents

class PlacementBlock(
    val analytics: AnalyticsLogger,
    val listingActions: ListingActions,
    val owner: MainViewModel,
    val navController: NavHostController,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        when (caseIndex) {
            0 -> {
                val backStackEntry = arg1 as NavBackStackEntry
                val model = arg2 as ListingModel
                val position = arg3 as Int?
                if (!BackStackUtils.isResumed(backStackEntry)) return Unit
                val listingId = ModelCache.register(model)
                AnalyticsEvents.trackListingClick(model, listingActions, "searchresults", null, analytics)
                // The TaskRunner gets navController, the registered id, the position and 13, and
                // showAdThen also receives true and the model.
                owner.showAdThen(
                    TaskRunner(navController, listingId, position, 13),
                    true,
                    model
                )
                return Unit
            }

            else -> {
                val model = arg1 as ListingModel
                val backStackEntry = arg2 as NavBackStackEntry
                // Here the model comes first and the entry second, the reverse of case 0, and the
                // TaskRunner gets 12 instead of 13.
                val scrollAnchor = arg3 as String
                if (!BackStackUtils.isResumed(backStackEntry)) return Unit
                val listingId = ModelCache.register(model)
                AnalyticsEvents.trackListingClick(model, listingActions, "offerdetail", "similar_ad", analytics)
                owner.showAdThen(
                    TaskRunner(navController, listingId, scrollAnchor, 12),
                    true,
                    model
                )
                return Unit
            }
        }
    }
}
