// Stands in for the in-app SDK's enums (its published package is not served
// here), under the package the in-app controller imports: the lifecycle event its listeners are
// told of and why displayed in-apps are removed.
package `in`

enum class InAppEvent {
    SHOWN,
    DISMISS,
}

enum class RemovalReason {
    ON_LOGOUT,
}
