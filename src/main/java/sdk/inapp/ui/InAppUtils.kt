/*
 * Records test in-app diagnostic events for an SDK instance, but only while the campaign
 * controller holds test in-app metadata. Each tracker builds a TestInAppEvent from a name, a JSON
 * attribute object and the state from getTestInAppState. It then hands the event to
 * trackTestInAppEvent, which checks that metadata before storing the event in the payload store.
 * triggerTestInAppIfPresent stores its event directly, since it has already checked the metadata.
 */
@file:JvmName("InAppUtils")
@file:JvmMultifileClass

package sdk.inapp.ui

import android.content.Context
import app.model3.CoreComponents as SdkInstance
import app.inapp3.ComponentRegistry
import app.inapp3.InAppUtils.buildInAppContext as getTestInAppState
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nudge.NudgePosition
import session.SessionTerminationType
import on.TestInAppEvent

/**
 * Fires only when the test campaign's id is a key of campaigns; the map's values are never read.
 */
fun triggerTestInAppIfPresent(sdkInstance: SdkInstance, campaigns: Map<String, *>, context: Context) {
    try {
        val testInAppMeta = ComponentRegistry.getCampaignController(sdkInstance).testInAppMeta
        if (testInAppMeta != null) {
            val campaignId = testInAppMeta.campaignId
            if (campaignId != null && campaigns.containsKey(campaignId)) {
                // Tracked before syncCampaigns, so a throw in the sync still leaves this event
                // stored, while a throw here skips the sync.
                ComponentRegistry.getPayloadStore(sdkInstance).trackEvent(
                    TestInAppEvent("TRIGGER_TEST_INAPP_EVENT_TRIGGERED", JsonObject(emptyMap()), getTestInAppState(sdkInstance))
                )
                ComponentRegistry.getEvaluator(sdkInstance).syncCampaigns(context)
            }
        }
    } catch (t: Throwable) {
        sdkInstance.logger.log { "triggerTestInAppIfPresent(): failed" }
    }
}

fun trackTestInAppDeliveryFailure(sdkInstance: SdkInstance, reason: String, campaignId: String) {
    val testInAppMeta = ComponentRegistry.getCampaignController(sdkInstance).testInAppMeta
    // Failures of any campaign other than the active test campaign are ignored.
    if (testInAppMeta == null || testInAppMeta.campaignId != campaignId) {
        return
    }
    sdkInstance.logger.log { "trackTestInAppDeliveryFailure(): $campaignId, $reason" }
    val attributes = buildJsonObject {
        put("reason", reason) }
    trackTestInAppEvent(sdkInstance, TestInAppEvent("DELIVERY_FAILURE", attributes, getTestInAppState(sdkInstance)))
}

fun trackTestInAppSessionTerminated(sdkInstance: SdkInstance, terminationReason: SessionTerminationType) {
    sdkInstance.logger.log { "trackTestInAppSessionTerminated(): $terminationReason" }
    val attributes = buildJsonObject {
        // The enum constant's name is lowercased, so a constant ABC_DEF is sent as "abc_def".
        put("reason", terminationReason.name.lowercase()) }
    trackTestInAppEvent(sdkInstance, TestInAppEvent("TEST_INAPP_SESSION_TERMINATED", attributes, getTestInAppState(sdkInstance)))
}

fun trackShowNudgeTriggered(sdkInstance: SdkInstance, inAppPosition: NudgePosition) {
    sdkInstance.logger.log { "trackShowNudgeTriggered(): $inAppPosition" }
    val attributes = buildJsonObject {
        put("position", inAppPosition.name) }
    trackTestInAppEvent(sdkInstance, TestInAppEvent("SHOW_NUDGE_TRIGGERED", attributes, getTestInAppState(sdkInstance)))
}

fun trackTestInAppEvent(sdkInstance: SdkInstance, event: TestInAppEvent) {
    sdkInstance.logger.log { "trackTestInAppEvent(): $event" }
    // Callers build the event and its state before this check, so that work is still done when the
    // event is dropped.
    if (ComponentRegistry.getCampaignController(sdkInstance).testInAppMeta == null) {
        sdkInstance.logger.log { "trackTestInAppEvent(): no test in-app session" }
        return
    }
    ComponentRegistry.getPayloadStore(sdkInstance).trackEvent(event)
}
