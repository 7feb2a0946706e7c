package app.util

/**
 * The shrunk build's merged string helpers, with the one member that a file in the build calls.
 */
object StringResources {
    /**
     * The tag that an SDK instance's task threads are named by: "MoEngage-Instance-" and the
     * instance's tag, as crashhandler.CrashHandler reads a thread's name (it starts with
     * "MoEngage", and its third "-"-separated part is the instance's tag). [owner] is not read.
     */
    @JvmStatic
    fun buildTag(owner: Any?, instanceTag: String): String = "MoEngage-Instance-$instanceTag"
}
