package app.drag

import app.ui.lambda.m_2

import kotlin.jvm.internal.Ref

import w1.o_2
import app.listing6.p_2
import app.listing6.x_2
import x2.l_2
import x2.v_2
import x2.y1_2

/**
 * Node that forwards drag events to the child currently under the pointer
 */
class DropTarget : o_2(), y1_2, v_2 {

    /* -------------------------------------------
     * Properties
     * ------------------------------------------- */

    var leftChild: DropTarget? = null
    var rightChild: DropTarget? = null

    var priority = 0L

    /* -------------------------------------------
     * Methods
     * ------------------------------------------- */

    fun drop(drag: kc.g_2): Boolean {
    // A drop goes to the child under the pointer if there is one, else to rightChild; false when
    // neither exists.
    val l = leftChild
    return if (l != null) l.drop(drag)
    else rightChild?.drop(drag) ?: false
    }

    fun dragEnter(drag: kc.g_2) {
    when {
        // Enter goes to only one child, rightChild taking precedence over leftChild.
        rightChild != null -> rightChild!!.dragEnter(drag)
        leftChild != null -> leftChild!!.dragEnter(drag)
    }
    }

    /**
     * Both children get the exit; leftChild is then cleared so the next move hit-tests afresh.
     */
    fun dragExit(drag: kc.g_2) {
        rightChild?.dragExit(drag)
        leftChild?.dragExit(drag)
        leftChild = null
    }

    fun dragMove(drag: kc.g_2) {
        val old = leftChild

        // 1. Find which child is currently under the pointer
        val new = when {
            // While the pointer stays inside the current child, the hit test is skipped and that
            // child is kept.
            old != null && p_2.f(old, x_2.f(drag)) -> {
                // Still inside the same child
                old
            }
            else -> {
                // With DragFlags disabled, no new target is found, so a current child that no
                // longer holds the pointer is exited.
                if (DragFlags.enabled) {
                    // Hit-test the descendants for the target under the pointer
                    val ref = Ref.ObjectRef<y1_2?>()
                    l_2.B(this, m_2(ref, this, drag, 5))
                    // The traversal must leave a DropTarget or null here; any other node type
                    // fails the cast.
                    ref.element as DropTarget?
                } else {
                    null // Only traverse if DragFlags is enabled
                }
            }
        }

        // 2. Handle state transitions (Enter/Exit)
        when {
            // A target is found where there was none before
            new != null && old == null -> {
                // Enter comes before the first move, so the new target is entered before it sees a
                // position.
                new.dragEnter(drag)
                new.dragMove(drag)
                rightChild?.dragExit(drag)
            }

            // The previous target is left and no new one is found
            new == null && old != null -> {
                // On leaving every child, rightChild is entered and moved before the old child
                // exits.
                rightChild?.let { right ->
                    right.dragEnter(drag)
                    right.dragMove(drag)
                }
                old.dragExit(drag)
            }

            // The pointer moved from one target to another
            new != old -> {
                new?.dragEnter(drag)
                new?.dragMove(drag) // Send initial move to new target

                old?.dragExit(drag)
            }

            // Same target as before: only forward the move
            new != null -> new.dragMove(drag)
            else -> rightChild?.dragMove(drag)
        }

        // 3. Update state
        leftChild = new
    }

    /**
     * The end goes to rightChild if present, otherwise to leftChild, never both.
     */
    fun dragEnd(drag: kc.g_2) {
    val r = rightChild
    if (r != null) {
        r.dragEnd(drag)
    } else {
        leftChild?.dragEnd(drag)
    }
    }

    /**
     * Clears both links, so later events reach no child until new ones are set.
     */
    override fun I0() {
        rightChild = null
        leftChild = null
    }

    override fun j(): Any {
        return DragTraversalKey
    }

    override fun l(value: Long) {
        priority = value
    }
}
