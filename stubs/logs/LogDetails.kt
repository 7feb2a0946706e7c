// Stands in for the MoEngage core SDK's details of a remote log line (its published packages were
// refused here), as app.sdk.core.LogEntryTask builds them: the tag, the stack trace ("" when none)
// and the logged values.
package logs

class LogDetails(val tag: String, val stackTrace: String, val entries: List<Any>)
