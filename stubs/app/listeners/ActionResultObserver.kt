// Stands in for the MoEngage core SDK's observer of SDK state changes and tracked actions (its
// published packages were refused here), under the name the app's ObserverManager notifies.
package app.listeners

interface ActionResultObserver {
    fun onActionResult(data: ActionStateData)
}
