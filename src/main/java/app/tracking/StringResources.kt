package app.tracking

import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.storage.AnalyticsEvents

/** The click events of the More screen's entries. */
object StringResources {
    /**
     * Logs a tap on the More screen's entry [name]: the user's base bundle with page_type
     * "more_screen" and the entry as value, under the event "click" (as MoreItemClick logs the
     * electric-cars entry by hand).
     */
    @JvmStatic
    fun logClick(userManager: ListingActions, name: String, analytics: AnalyticsLogger) {
        val bundle = AnalyticsEvents.baseBundle(userManager)
        bundle.putString("page_type", "more_screen")
        bundle.putString("value", name)
        analytics.logEvent(bundle, "click")
    }
}
