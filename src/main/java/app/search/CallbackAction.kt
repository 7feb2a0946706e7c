/*
 * Bundles several one-argument callbacks into one class: the kind fixed at construction picks the
 * action, and target and the argument are cast to the types that kind expects, so a mismatched
 * pair fails with a ClassCastException when invoked.
 */
package app.search

import androidx.compose.ui.graphics.Matrix
import app.color2.OffsetCoordinates
import app.color2.requireOwner
import androidx.compose.runtime.MutableState
import androidx.activity.Cancellable
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import kotlin.coroutines.resume

class CallbackAction(
    var target: Any?,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Kind 5 falls to the else branch, so this instance writes the Boolean into target once a
     * MutableState is assigned to it; while target stays null the call does nothing.
     */
    constructor() : this(null, 5)

    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val query = p1 as String
                (target as CarSearchViewModel).searchQuery.value = query
            }

            1 -> {
                (target as Call).cancel()
            }

            2 -> {
                val cont = target as CancellableContinuation<Unit>
                cont.resume(Unit)
            }

            3 -> {
                (target as Cancellable).cancel()
            }

            4 -> {
                val values = (p1 as Matrix).values
                val coords = target as OffsetCoordinates
                // The transform is pushed only while the coordinates are attached; otherwise the
                // matrix is dropped.
                if (coords.isAttached())
                    requireOwner(coords).updateTransform(coords, values)
            }

            else -> {
                val enabled = p1 as Boolean
                val state = target as MutableState?
                if (state != null) state.value = enabled
            }

        }
    }
}
