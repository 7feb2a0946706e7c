package app.sdk.core

/** A destination of the SDK's log lines; [isLoggable] says which levels it takes. */
interface LogAdapter {
    fun isLoggable(level: Int): Boolean

    fun log(level: Int, tag: String, message: String, args: List<Any?>, throwable: Throwable?)
}
