/*
 * Ignores both arguments and returns Unit. Every kind, including values not listed, calls
 * sendDismissTapTarget with the same handler and prefs.
 */
package app.core

import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.storage.AnalyticsEvents

class TouchUnusedEventAction(val handler: AnalyticsLogger, val prefs: ListingActions, val kind: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?) {
        val prefs = this.prefs
            // All branches are identical, so changing kind has no effect on what is sent.
            when (kind) {
                0 -> {
                    AnalyticsEvents.sendDismissTapTarget(handler, prefs)
                }
                1 -> {
                    AnalyticsEvents.sendDismissTapTarget(handler, prefs)
                }
                2 -> {
                    AnalyticsEvents.sendDismissTapTarget(handler, prefs)
                }
                3 -> {
                    AnalyticsEvents.sendDismissTapTarget(handler, prefs)
                }

                else -> {
                    AnalyticsEvents.sendDismissTapTarget(handler, prefs)
                }
            }
    }
}
