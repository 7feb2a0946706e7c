package app.tracking

import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.storage.AnalyticsEvents

/** Logs a tap on a bottom bar tab, named by [tab] ("home", "used_cars", "new_cars", ...). */
fun trackTabSelected(userManager: ListingActions, tab: String, analytics: AnalyticsLogger) {
    analytics.logEvent(AnalyticsEvents.baseBundle(userManager).apply { putString("tab_name", tab) }, "click_bottom_nav")
}

/** Logs a way into the login, from [source] (the bottom bar's account tab is "bottom_nav"). */
fun trackLoginEntry(analytics: AnalyticsLogger, source: String, session: ListingActions) {
    val bundle = AnalyticsEvents.baseBundle(session)
    bundle.putString("website_section", "login")
    bundle.putString("interacted_from", source)
    analytics.logEvent(bundle, "click_login")
}
