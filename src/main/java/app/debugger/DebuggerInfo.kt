/*
 * Immutable value grouping a debugger status with a subject, a log level, start and end times kept
 * as strings, and identifiers.
 */
package app.debugger

data class DebuggerInfo(
    val subject: String,
    val debuggerStatus: DebuggerStatus,
    val logLevel: String,
    val startTime: String,
    val endTime: String,
    val workspaceId: String,
    val environment: String,
    val deviceId: String,
    val uniqueId: String,
    val timeZone: String
)
