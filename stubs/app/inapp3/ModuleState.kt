// Stands in for the in-app SDK's module state of one instance (its published package is not served
// here), which InAppUtils.isInAppEnabled checks besides the SDK's and the remote config's switches:
// whether the in-app module is on for the instance. Nothing in the tree turns it off, so it is on.
package app.inapp3

class ModuleState {
    fun isEnabled(): Boolean = true
}
