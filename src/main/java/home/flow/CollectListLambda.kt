package home.flow

import kotlinx.coroutines.CoroutineScope
import state.StateHolder

// Collects the source's events into a fresh list; the collector keeps the state in sync, and kind picks its variant.
fun collectListLambda(source: EventSource, state: StateHolder, kind: Int): suspend CoroutineScope.() -> Unit = {
    val list = ArrayList<Any>()
    source.events.collect(ListCollector(list, state, kind))
}
