package app.debugger

/** State of the SDK debugger session that the debugger screen shows. */
enum class DebuggerStatus {
    LOADING,
    ENABLED,
    DISABLED,
    ERROR,
}
