package app.tracking

import app.analytics.AnalyticsLogger
import app.auth.LoginMethod
import app.dto.ListingActions
import app.storage.AnalyticsEvents

/** The click events of the More screen's entries and of the login and sign-up buttons. */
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

    /**
     * Logs a continue tap of the login (the form's continue, or continue with Google) with the way
     * the user signs in (email, number or google, lower case) as "method" and website_section
     * "login", under the event "click_continue".
     */
    @JvmStatic
    fun trackLoginMethod(analytics: AnalyticsLogger, userManager: ListingActions, method: LoginMethod) {
        val bundle = AnalyticsEvents.baseBundle(userManager)
        bundle.putString("website_section", "login")
        bundle.putString("method", method.name.lowercase())
        analytics.logEvent(bundle, "click_continue")
    }
}
