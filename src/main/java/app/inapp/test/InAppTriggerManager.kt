/*
 * Filters test in-app events and, when they fit the current test campaign, adds them to the
 * campaign controller's event list, which the sync manager later stores and sends. trackEvent
 * drops an event when there is no test campaign, when the campaign's type and display type do not
 * fit the event, or when the campaign was received too long ago. Events that arrive while a
 * session runs, and trigger events that arrive before a campaign context exists, are cached
 * instead. flushTestEventCache replays each cached event through trackEvent as a job on the task
 * handler.
 */
package app.inapp.test

import app.inapp3.ComponentRegistry
import app.model3.CoreComponents
import app.task.Job
import campaign2.CampaignContext
import inapp.repository.CampaignRepository
import on.TestInAppEvent as InAppEvent
import on.InAppEventData
import core.utils.DateTimeUtils
import java.util.Collections

class InAppTriggerManager(private val sdkInstance: CoreComponents) {

    companion object {
        /**
         * The four names that shouldShowEvent matches against a campaign and display type; only
         * these are cached when no campaign context exists, and any other name passes without one.
         */
        val triggerEvents: Set<String> = setOf(
            "TRIGGER_TEST_INAPP_EVENT_TRIGGERED",
            "SHOW_NUDGE_TRIGGERED",
            "SHOW_SELF_HANDLED_TRIGGERED",
            "SHOW_INAPP_TRIGGERED"
        )
    }

    /**
     * A synchronized list, since trackEvent adds under this object's monitor while
     * flushTestEventCache drains it under the list's own lock.
     */
    private val testInAppEventTrackingDataCache = Collections.synchronizedList(mutableListOf<InAppEvent>())

    fun flushTestEventCache() {
        sdkInstance.logger.log { "InAppTriggerManager flushTestEventCache(): processing cached events" }

        synchronized(testInAppEventTrackingDataCache) {
            // Copying and clearing in one locked block replays each event once; a replayed event
            // can be cached again if the session is still running.
            testInAppEventTrackingDataCache.toList().also { testInAppEventTrackingDataCache.clear() }
        }.also {
            it.forEach { event ->
                processEvent(event)
            }
        }
    }

    /**
     * Serializes all calls, including those replayed from background jobs, so the checks and the
     * add below never interleave with another trackEvent.
     */
    @Synchronized
    fun trackEvent(event: InAppEvent) {
        try {

            sdkInstance.logger.log { "InAppTriggerManager trackEvent(): ${event.eventName}" }

            val sessionHandler = ComponentRegistry.getSessionHandler(sdkInstance)
            val campaignController = ComponentRegistry.getCampaignController(sdkInstance)

            if (campaignController.testInAppMeta == null) {
                sdkInstance.logger.log { "InAppTriggerManager trackEvent(): no test campaign, event ignored" }
                return
            }

            // Comes after the test meta check, so with no test campaign an event is dropped even
            // during a session.
            if (sessionHandler.sessionStarted) {
                sdkInstance.logger.log { "InAppTriggerManager trackEvent(): session started, event cached" }
                testInAppEventTrackingDataCache.add(event)
                return
            }

            val campaignContext = campaignController.campaignContext

            // Example: SHOW_NUDGE_TRIGGERED with no context is cached, while a name outside
            // triggerEvents goes on and passes shouldShowEvent, which returns true for it.
            if (campaignContext == null && triggerEvents.contains(event.eventName)) {
                sdkInstance.logger.log { "InAppTriggerManager trackEvent(): no campaign context, event cached" }
                testInAppEventTrackingDataCache.add(event)
                return
            }

            val canShowEvent = shouldShowEvent(event, campaignContext)

            if (!canShowEvent) {
                sdkInstance.logger.log { "InAppTriggerManager trackEvent(): event not applicable, ignored" }
                return
            }

            // Events arriving more than an hour after the test campaign was received are ignored
            campaignController.testInAppMeta?.let {
                val eventDelay = System.currentTimeMillis() - it.timestamp
                if (eventDelay > 3600000L) {
                    sdkInstance.logger.log { "InAppTriggerManager trackEvent(): test campaign expired, event ignored" }
                    return
                }
            }

            addInAppEventToState(event, campaignController)
            sdkInstance.logger.log { "InAppTriggerManager trackEvent(): event added ${event.eventName}" }

        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "InAppTriggerManager trackEvent(): " }
        }
    }

    private fun shouldShowEvent(
        event: InAppEvent,
        campaignContext: CampaignContext?
    ): Boolean {
        sdkInstance.logger.log { "InAppTriggerManager shouldShowEvent(): ${event.eventName}" }
        // Example: a general campaign with displayType NON_INTRUSIVE passes only
        // SHOW_NUDGE_TRIGGERED among the four trigger names, a smart campaign passes only
        // TRIGGER_TEST_INAPP_EVENT_TRIGGERED, and a null context fails all four.
        when (event.eventName) {
            "SHOW_INAPP_TRIGGERED" -> return (campaignContext != null
                    && campaignContext.campaignType == "general"
                    && (campaignContext.displayMeta.displayType == "POP_UP"
                    || campaignContext.displayMeta.displayType == "FULL_SCREEN"))


            "SHOW_NUDGE_TRIGGERED" -> return (campaignContext != null
                    && campaignContext.campaignType == "general"
                    && campaignContext.displayMeta.displayType == "NON_INTRUSIVE")


            "SHOW_SELF_HANDLED_TRIGGERED" -> return (campaignContext != null
                    && campaignContext.campaignType == "general"
                    && campaignContext.displayMeta.displayType == "SELF_HANDLED")


            "TRIGGER_TEST_INAPP_EVENT_TRIGGERED" -> return (campaignContext?.campaignType == "smart")
            else -> return true
        }
    }

    private fun addInAppEventToState(event: InAppEvent, controller: CampaignRepository) {
        sdkInstance.logger.log { "InAppTriggerManager addInAppEventToState(): ${event.eventName}" }
        // The stored timestamp is the time of this call, not of the original event, so a replayed
        // cached event carries its replay time.
        val eventToTrack = event.run {
            InAppEventData(
                eventName = event.eventName,
                payload = attributes,
                eventSource = currentState,
                timestamp = DateTimeUtils.currentTimeString()
            )
        }
        controller.testInAppEvents.add(eventToTrack)
    }

    private fun processEvent(event: InAppEvent) {
        sdkInstance.logger.log { "InAppTriggerManager processEvent(): scheduling event" }
        // The job calls trackEvent again, so a replayed event goes through every check, expiry
        // included, against the state at that later time.
        sdkInstance.taskHandler.execute(Job("TEST_IN_APP_EVENT_PROCESS_JOB", false) {
            trackEvent(event)
        })
    }
}
