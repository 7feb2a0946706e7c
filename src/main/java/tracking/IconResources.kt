package tracking

import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.storage.AnalyticsEvents

/**
 * Click events of the app's own buttons (the maintenance home's delete and edit taps, and a car's
 * tap without a name, app.maintenance.MaintenanceHomeNavigation, log through here).
 */
object IconResources {

    /** A tap on the button [name] (null: the item itself) of the page [pageType]: a "click" event, like the rate-us tap. */
    @JvmStatic
    fun logButtonClick(analytics: AnalyticsLogger, userManager: ListingActions, pageType: String, name: String?) {
        val bundle = AnalyticsEvents.pageBundle(userManager, "buy", pageType, null)
        bundle.putString("name", name)
        analytics.logEvent(bundle, "click")
    }
}
