package state

/**
 * Whether the app came to the foreground or went to the background. No file in the build names a
 * value; the left-out app/consent/ConsentEventHandler.kt switches on RESUMED.
 */
enum class AppLifecycleState
