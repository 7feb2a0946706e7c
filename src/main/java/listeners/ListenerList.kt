package listeners

/** Listeners of a value, each with the key it was registered under (app.lambdas2.LambdaDispatcher kind 2 notifies them). */
class ListenerList {
    val entries: MutableList<ListenerEntry> = ArrayList()
}

/** One registered listener and its key. */
class ListenerEntry(val key: Any?, val listener: ValueListener)

fun interface ValueListener {
    fun onValue(value: Any?, key: Any?)
}
