// Stands in for the in-app SDK's enums and trigger meta (its published package is not served
// here), under the package the in-app controller imports: the lifecycle event its listeners are
// told of, why displayed in-apps are removed, why a test in-app session ends, and the event that
// triggered a campaign.
package `in`

enum class InAppEvent {
    SHOWN,
}

enum class RemovalReason {
    ON_LOGOUT,
}

enum class TerminationReason {
    SESSION_TIMEOUT,
}

class TriggerMeta(val eventName: String)
