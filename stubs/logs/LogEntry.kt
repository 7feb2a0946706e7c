// Stands in for the MoEngage core SDK's remote log line (its published packages were refused here),
// under the name the app's EventBatcher and LogEntryTask import: the level's name, the time and the
// details of one log line. Its upload to the SDK's server is not done here, so nothing reads them.
package logs

class LogEntry(level: String, time: String, details: Any?)
