package state

/** Whether the app came to the foreground or went to the background. */
enum class AppLifecycleState {
    RESUMED,
    STOPPED,
}
