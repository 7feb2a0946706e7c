package app.dispatch2

import android.app.RemoteAction
import app.carform.MaintenanceViewModel
import app.core2.ViewStateHolder
import androidx.compose.foundation.gestures.Orientation

// Runs one of several small tasks, chosen by taskId, on the given argument.
class DispatchingTask2(
    val arg: Any?,
    val taskId: Int
) : () -> Any? {

    /**
     * Each branch casts arg to the type it expects, so a taskId paired with an argument of another
     * type fails with ClassCastException. Any taskId not listed falls through to the last branch,
     * which needs arg to be a Pair.
     */
    override fun invoke(): Any? = when (taskId) {

        0 -> {
            (arg as MaintenanceViewModel).setStatus(null)
            Unit
        }

        13 -> arg as ResultHolder

        14 -> {
            val fm = arg as DealerFilter
            fm.resolve()
        }

        15 -> {
            val h = arg as Orientation
            OrientationOffset(h, 0.0f)
        }

        16 -> {
            val h = arg as LongSource
            val value = h.asLong()
            OffsetValue(value)
        }

        // Kind 20, AssetLoader's execute() log line, stands as a plain lambda at its only call.

        21 -> {
            val h = arg as ViewStateHolder
            val f = h.context.current()
            // Gives the complement of the current fraction, for example 0.25 becomes 0.75.
            1f - f
        }

        22 -> {
            val act = arg as () -> Any?
            act()
            Unit
        }

        23 -> {
            val h = arg as LifecycleHolder
            h.lifecycle.addObserver(LifecycleObserverB(h, 0))
            Unit
        }

        28 -> {
            ActionRegistry.register(arg as RemoteAction)
            Unit
        }

        // Tasks 1 (a toggleable node's click), 2-3 (an executor's Runnable and Callable), 4 (a
        // Room statement release), 5-6 (WorkManager's enqueue and rescheduling), 17-18 (SQLite
        // in-memory open and query), 19 (okhttp's HTTP/2 write), 25-27 (okio's class-path roots,
        // a state snapshot, a resource close) and 7-12, 24 (the push, in-app and core SDK's
        // log messages and batch payload) were library internals that nothing of the app
        // builds.
        else -> listOf(arg as Pair<*, *>)
    }
}
