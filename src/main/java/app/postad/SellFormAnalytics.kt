package app.postad

import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.storage.AnalyticsEvents

/**
 * Logs [eventName] of the sell form: the page bundle of the form (website_section "sell",
 * page_type "sell_car_form") with [params], and the action and label when given.
 */
fun AnalyticsLogger.logEvent(
    userManager: ListingActions,
    eventName: String,
    params: Map<String, Any?> = emptyMap(),
    action: String? = null,
    label: Any? = null,
) {
    val bundle = AnalyticsEvents.pageBundle(userManager, "sell", "sell_car_form", null)
    params.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
    action?.let { bundle.putString("action", it) }
    label?.let { bundle.putString("label", it.toString()) }
    logEvent(bundle, eventName)
}

/** A choice made in the field [fieldKey], logged as select_<fieldKey> like the form's other choices. */
fun AnalyticsLogger.logSelection(userManager: ListingActions, fieldKey: String, value: Any?) =
    logEvent(userManager, eventName = "select_$fieldKey", params = mapOf(fieldKey to value))
