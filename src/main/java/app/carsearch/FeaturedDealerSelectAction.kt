/*
 * Handles a featured dealer tap. It logs a selection event for the "featured_dealers" section of
 * "searchresults", then passes the dealer id, name and slug to onSelect.
 */
package app.carsearch

import app.analytics.AnalyticsLogger
import app.storage.AnalyticsEvents
import app.dto.ListingActions

class FeaturedDealerSelectAction(
    val logger: AnalyticsLogger,
    val listingActions: ListingActions,
    val onSelect: (Int, String?, String?) -> Unit,
    val kind: Int,
) : Function3<Int, String, String, Unit> {
    override fun invoke(
        dealerId: Int,
        name: String,
        slug: String,
    ) {
        // Both kinds log first and then call onSelect with the same arguments. The name fills two
        // argument slots of trackSelection.
        when (this.kind) {
            0 -> {
                AnalyticsEvents.trackSelection(dealerId, listingActions, "searchresults", "featured_dealers", name, name, null, logger)
                onSelect(dealerId, name, slug)
            }

            else -> {
                AnalyticsEvents.trackSelection(dealerId, listingActions, "searchresults", "featured_dealers", name, name, null, logger)
                onSelect(dealerId, name, slug)

            }
        }

    }

}
