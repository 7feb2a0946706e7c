// Stands in for the in-app SDK's enums and trigger meta (its published package is not served
// here), under the package the in-app controller imports: the lifecycle event its listeners are
// told of, why displayed in-apps are removed and the event that triggered a campaign.
package `in`

enum class InAppEvent {
    SHOWN,
    DISMISS,
}

enum class RemovalReason {
    ON_LOGOUT,
}

class TriggerMeta(val eventName: String)
