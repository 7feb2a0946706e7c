/*
 * Serves as a one-argument callback. On each call it builds a filter state with all four arguments
 * null and hands it to sink along with a follow-up object. Which constructor was used decides how
 * the argument is read and which follow-up is built.
 */
package app.dispatch

import app.search.CarSelectionAction as CarSearchAction
import app.search.CarSearchViewModel
import actions.CarSelected
import actions.CitiesSelected
import actions.FilterAction
import actions.SortBy
import filter.FilterState

/**
 * Hands [sink] a freshly built filter state together with the follow-up for
 * either a filter key (mode 0) or a filter action (mode 1).
 */
class FilterActionHandler : (Any?) -> Unit {
    val mode: Int
    val store: CarSearchViewModel
    val sink: (FilterState, () -> Any) -> Unit

    /**
     * Argument order picks the mode: store first gives mode 1, and sink first gives mode 0.
     */
    constructor(store: CarSearchViewModel, sink: (FilterState, () -> Any) -> Unit) {
        this.mode = 1
        this.store = store
        this.sink = sink
    }

    constructor(sink: (FilterState, () -> Any) -> Unit, store: CarSearchViewModel) {
        this.mode = 0
        this.sink = sink
        this.store = store
    }

    override fun invoke(p1: Any?): Unit = when (mode) {
        0 -> {
            val key = p1 as String
            val state = store.buildFilter(null, null, null, null)
            // The follow-up is only passed on to sink, not run here.
            sink.invoke(state, FilterKeyCallback(store, key, 3))
        }
        else -> {
            val action = p1 as FilterAction
            val isSortBy = action is SortBy
            // SortBy maps to 0, CarSelected to 1 and CitiesSelected to 2. Any other action throws
            // NoWhenBranchMatchedException before a state is built or sink is called.
            val next = if (isSortBy) {
                CarSearchAction(store, action, 0)
            } else when (action) {
                is CarSelected -> CarSearchAction(store, action, 1)
                is CitiesSelected -> CarSearchAction(store, action, 2)
                else -> throw NoWhenBranchMatchedException()
            }
            val state = store.buildFilter(null, null, null, null)
            sink.invoke(state, next)
        }
    }
}
