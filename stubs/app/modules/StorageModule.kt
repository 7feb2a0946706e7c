// Stands in for the MoEngage core SDK's per-instance in-memory state (its published packages were
// refused here), under the name the app's ModuleRegistry builds: whether the instance's
// app-background listener has been added, and whether its initialisation has finished.
package app.modules

class StorageModule {
    val eventState = EventState()
    val sdkState = SdkState()

    class EventState {
        @Volatile
        var isListenerAdded = false
    }

    class SdkState {
        @Volatile
        var isInitialized = false
    }
}
