package app.tracking

import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.storage.AnalyticsEvents

/** Click events of the More screen's items. */
object StringResources {

    /** A tap on the More screen's item [name]: a "click" event with page_type "more_screen" and the item as value. */
    @JvmStatic
    fun logClick(userManager: ListingActions, name: String, analytics: AnalyticsLogger) {
        val bundle = AnalyticsEvents.baseBundle(userManager).apply {
            putString("page_type", "more_screen")
            putString("value", name)
        }
        analytics.logEvent(bundle, "click")
    }
}
