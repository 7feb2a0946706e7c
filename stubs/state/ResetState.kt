// Stands in for the in-app SDK's nudge display state (its published package is not served here):
// the screen it was kept for (null: none) and an index (-1: none), both cleared when the app goes
// to the background.
package state

class ResetState(var key: String?, var index: Int)
