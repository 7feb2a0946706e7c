package messaging

/**
 * The in-app module's shared helper: the app takes its single instance when it asks for the
 * in-apps and nudges of the screen now shown, and names it in the log lines of those requests.
 */
class InAppController {
    companion object {
        @JvmField
        @Volatile
        var instance: InAppController? = null
    }
}
