package app.tracking

import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.storage.AnalyticsEvents

/**
 * After the phone check of a posted ad: the analytics follow the user from now on (their id), and
 * the check's success is logged with the ad [adId], as the sign-in's phone check logs its own.
 */
fun bindToUser(userManager: ListingActions, adId: String, analytics: AnalyticsLogger) {
    userManager.getSettings()?.let { analytics.setUserId(it.id) }
    val bundle = AnalyticsEvents.baseBundle(userManager)
    bundle.putString("page_type", "otp_verification")
    bundle.putString("listing_id", adId)
    analytics.logEvent(bundle, "otp_success")
}
