/*
 * When built with isTriggered set, one call adds 20 to the event counter, tracks the home
 * analytics event and then runs the callback. Otherwise the call does nothing.
 */
package app.core

import app.dto.ListingActions

class HomeEventTrigger(
    private val isTriggered: Boolean,
    private val eventCounter: EventCounter,
    private val analytics: AppAnalytics,
    private val userManager: ListingActions,
    private val onTriggered: () -> Unit
) {
    suspend fun invokeSuspend() {
        if (isTriggered) {
            eventCounter.add(20)
            HomeAnalytics.track(analytics, userManager)
            onTriggered()
        }
    }
}
