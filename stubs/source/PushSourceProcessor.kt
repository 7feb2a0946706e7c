// Stands in for the push SDK's PushSourceProcessor, which finds the traffic source of a push click
// (its published package is not served here). Type only: its log-text supplier takes it as its
// owner and reads nothing of it.
package source

class PushSourceProcessor
