// Stands in for the MoEngage core SDK's remote log line (its published packages were refused here),
// under the name the app's EventBatcher and LogEntryTask import: the level's name, the time and the
// details of one log line.
package logs

class LogEntry(val level: String, val time: String, val details: Any?)
