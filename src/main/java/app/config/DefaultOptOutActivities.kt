package app.config

/**
 * The SDK's own activities, which are never tracked and never show in-app messages.
 */
val DefaultOptOutActivities: Set<String> = setOf(
    "com.moengage.pushbase.activities.PushTracker",
    "com.moengage.inapp.internal.activity.MoEInAppActivity",
)
