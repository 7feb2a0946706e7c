package app.core2

import androidx.compose.runtime.snapshots.SnapshotStateList
import location.Location2

/**
 * The location multi-select's click on one location. R8 merged it with library lambdas (kinds 0-2:
 * Material3's snackbar semantics, a text field's semantics actions and navigation-compose's
 * dialog-entry observer), which were left to their libraries; mode is kept as the group built it.
 */
class ActionLambda(
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val selected = first as SnapshotStateList<Location2>
        val onItemClick = second as Function1<Any?, *>
        val loc = p1 as Location2
        // With flag set a click toggles membership in the selection; otherwise it passes a
        // single-item selection to the click callback.
        if (flag) {
            if (selected.contains(loc)) {
                selected.remove(loc)
            } else {
                selected.add(loc)
            }
        } else {
            onItemClick(listOf(loc))
        }
        return Unit
    }
}
