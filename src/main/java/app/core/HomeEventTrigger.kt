package app.core

import app.dto.ListingActions
import kotlin.coroutines.jvm.internal.SuspendLambda

class HomeEventTrigger(
    private val isTriggered: Boolean,
    private val eventCounter: EventCounter,
    private val analytics: AppAnalytics,
    private val userManager: ListingActions,
    private val onTriggered: () -> Unit
) : SuspendLambda(2) {
    override suspend fun invokeSuspend() {
        if (isTriggered) {
            eventCounter.add(20)
            HomeAnalytics.track(analytics, userManager)
            onTriggered()
        }
    }
}
