package app.dispatch

import app.search.CarSearchViewModel

/**
 * The follow-up of a filter reset that [FilterActionHandler] hands its sink (kind 3, the only one
 * built): drops the filter [key] from [store], its choices and its range (and the cars for "car"),
 * as DispatchTask's kind 3 does on another view model version.
 */
class FilterKeyCallback(val store: CarSearchViewModel, val key: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        store.resetFilter(key)
    }
}
