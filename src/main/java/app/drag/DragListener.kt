/*
 * Routes Android drag events from a view to a tree of DropTarget nodes headed by root, passing
 * each handler the value built by kc.g_2 from the event. Start and end run a traversal from root,
 * drop asks root whether the drop was taken, and enter, exit and location go to the matching root
 * method. The targets list is shared: start calls dragEnd on each entry and end empties it.
 */
package app.drag

import android.view.DragEvent
import android.view.View

import kotlin.jvm.internal.Ref

import x2.l_2
import x2.x1_2

/**
 * Forwards platform drag events to the root drop target
 */
class DragListener : View.OnDragListener,
    DragSource {

    /* -------------------------------------------
     * Properties
     * ------------------------------------------- */

    val root = DropTarget().apply {
        priority = 0L
    }

    val targets = s.f_2<DropTarget>(0)
    val childListener = DragHandler(this)

    /* -------------------------------------------
     * Methods
     * ------------------------------------------- */

    override fun onDrag(view: View?, dragEvent: DragEvent): Boolean {
        val drag = kc.g_2(dragEvent, 24)
        val tgt = targets
        val root = this.root

        // Only STARTED and DROP can return true; Android reads the STARTED result as whether this
        // view wants the drag's later events and the DROP result as whether the drop was consumed.
        return when (dragEvent.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // The traversal marks the transfer as accepted in this flag
                val accepted = Ref.BooleanRef()
                r2.e_2(drag, root, accepted).also {
                    if (it.invoke(root) == x1_2.ContinueTraversal)
                        l_2.B(root, it)
                }

                // Read only after the traversal has run, since nothing else sets the flag; false
                // declines the drag.
                val handled = accepted.element

                // Notify every registered target
                tgt.forEach { it.dragEnd(drag) }

                handled
            }

            DragEvent.ACTION_DROP -> root.drop(drag)

            DragEvent.ACTION_DRAG_ENDED -> {
                val r = root
                a2.e_2(drag, 27).also {
                    if (it.invoke(r) == x1_2.ContinueTraversal)
                        l_2.B(r, it)
                }
                // After this, the next ACTION_DRAG_STARTED loops only over entries added later.
                tgt.clear()
                false
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                root.dragEnter(drag)
                false
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                root.dragExit(drag)
                false
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                root.dragMove(drag)
                false
            }

            else -> false
        }
    }

}
