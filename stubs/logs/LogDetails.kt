// Stands in for the MoEngage core SDK's details of a remote log line (its published packages were
// refused here), as app.sdk.core.LogEntryTask builds them: the tag, the stack trace ("" when none)
// and the logged values. Their upload to the SDK's server is not done here, so nothing reads them.
package logs

class LogDetails(tag: String, stackTrace: String, entries: List<Any>)
