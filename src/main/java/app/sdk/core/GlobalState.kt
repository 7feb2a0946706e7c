package app.sdk.core

/** State that the SDK keeps for the whole process, set while the SDK initialises. */
object GlobalState {
    /** Whether the app is a debuggable build; Logcat logging is registered only then. */
    @JvmStatic
    @Volatile
    var isDebugBuild: Boolean = false
}
