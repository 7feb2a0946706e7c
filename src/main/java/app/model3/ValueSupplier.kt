/*
 * Produces a value chosen by an integer kind each time it is invoked, so it can be passed wherever
 * a no-argument function is expected, such as to lazy, as CoreComponents does with kind 0. Kind 0
 * gives a fresh random identifier, kind 1 an enum serializer for VisitType and kind 4 a listener
 * holder. Every other kind gives a fixed log-message string. Nothing is cached, so each call
 * builds its value again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model3

import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import com.moengage.pushbase.push.PushMessageListener
import java.util.UUID
import pushbase.internal.PushMessageListenerHolder

class ValueSupplier(
    private val kind: Int
) : Function0<Any?> {

    /** The owner is accepted but not kept; only [kind] selects the value. */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * Negative or unlisted kinds fall through to the last branch and get its string.
     */
    override operator fun invoke() = when (kind) {
        // A random UUID with its hyphens removed and in upper case gives 32 hex characters; each
        // call gives a new one, so callers that need a stable id must keep the result, as lazy
        // does.
        0 -> UUID.randomUUID().toString().replace("-", "").uppercase()
        // The VisitType constants get the serial names New and Returning in declaration order,
        // with no annotations.
        1 -> createAnnotatedEnumSerializer(
            "com.moengage.core.internal.model.VisitType",
            VisitType.values(),
            arrayOf("New", "Returning"),
            arrayOf<Array<Annotation>?>(null, null),
            null
        )
        2 -> "buildImageNotification(): Bitmap is null, cannot build Big Picture style"
        3 -> "PushBase_9.5.0_ConditionValidator isTemplateSupported() : isTemplateSupported? false"
        // Each call makes a new holder with a new listener, so two calls never share one.
        4 -> PushMessageListenerHolder().also { it.listener = PushMessageListener() }
        5 -> "PushBase_9.5.0_PushHelper updatePushPermissionRequestCount(): 1"
        6 -> "PushBase_9.5.0_StatsTracker logNotificationDismissed() : "
        7 -> "PushBase_9.5.0_StatsTracker addAttributesToProperties() : "
        8 -> "PushBase_9.5.0_StatsTracker addTemplateMetaToProperties() : "
        9 -> "PushBase_9.5.0_StatsTracker logNotificationClick() : "
        10 -> "PushBase_9.5.0_StatsTracker logNotificationClick() : Campaign id not present"
        11 -> "PushBase_9.5.0_StatsTracker logNotificationImpression() : Campaign Id empty"
        12 -> "PushBase_9.5.0_StatsTracker logNotificationImpression() : "
        13 -> "PushBase_9.5.0_Utils clearData() : "
        14 -> "PushBase_9.5.0_Utils getNotificationPayload(): Parsing notification payload."
        15 -> "PushBase_9.5.0_Utils cancelRemindLaterAlarm(): "
        16 -> "PushBase_9.5.0_Utils addNotificationToInboxIfRequired() : Will not add notification to inbox. Skip enabled."
        17 -> "PushBase_9.5.0_Utils addNotificationToInboxIfRequired() : "
        18 -> "PushBase_9.5.0_Utils addPayloadToUri() : "
        19 -> "PushBase_9.5.0_Utils cancelSnoozeAlarm(): "
        20 -> "PushBase_9.5.0_Utils cancelAlarm(): "
        21 -> "PushBase_9.5.0_Utils getActionsFromBundle() : "
        22 -> "PushBase_9.5.0_Utils notifyTokenAvailable() : "
        23 -> "PushBase_9.5.0_Utils isValidAnimatedImageFormat() : "
        24 -> "PushBase_9.5.0_Utils scaleLandscapeBitmap() : "
        25 -> "PushBase_9.5.0_Utils deleteCachedImagesAsync() : "
        26 -> "PushBase_9.5.0_Utils deleteCachedImages(): Cannot proceed further campaignId is empty."
        27 -> "PushBase_9.5.0_Utils deleteCachedImages(): Deletion not required for persistent push notification clicked."
        28 -> "PushBase_9.5.0_Utils deleteCachedImages() : "
        else -> "PushBase_9.5.0_Utils convertBundleToJsonString() : "
    }
}
