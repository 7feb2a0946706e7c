// Stands in for the SDK core's StateNotifier, which tells its observers of state changes (the
// SDK's published package is not served here). Type only: its log-text supplier takes it as its
// owner and reads nothing of it.
package state

class StateNotifier
