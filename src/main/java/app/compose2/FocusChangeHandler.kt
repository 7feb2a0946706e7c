/*
 * When kind is 0, handles a focus event for the embedded view behind a FocusViewNode. If that view
 * holds no focus, it asks the view to take focus in the event's direction. It gives the view the
 * currently focused Compose rectangle as the previous focus area. That rectangle is read from the
 * owner's root focus node and shifted by the difference between the host's and the view's screen
 * positions.
 */
package app.compose2

import android.graphics.Rect
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.requireView
import androidx.compose.ui.platform.AndroidComposeView
import app.ui.lambda.FocusEvent
import app.ui.lambda.FocusHelpers
import app.ui.lambda.FocusNodes
import androidx.compose.ui.focus.FocusOwnerImpl

class FocusChangeHandler(
    val node: FocusViewNode,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val focusEvent = p1 as FocusEvent
                val compose = node
                val view = ViewAccess.viewOf(compose)
                // Nothing happens when the view or one of its descendants already has focus.
                if (!view.isFocused && !view.hasFocus()) {
                    val owner = compose.requireOwner() as AndroidComposeView
                    val focusOwner = owner.focusOwner
                    val hostView = compose.requireView()
                    val direction = FocusHelpers.focusDirectionOf(focusEvent.direction)
                    val hostOrigin = IntArray(2)
                    hostView.getLocationOnScreen(hostOrigin)
                    val viewOrigin = IntArray(2)
                    view.getLocationOnScreen(viewOrigin)
                    val focusedNode = FocusNodes.focusedRectOf((focusOwner as FocusOwnerImpl).rootFocusNode)
                    // Bounds of the focused node, moved from the host's coordinates into the embedded view's.
                    val focusedBounds =
                        focusedNode?.let {
                            val rect = FocusNodes.boundsOf(it)
                            // Example: with the host at screen (0, 100), the view at (20, 150) and
                            // a focused left and top of (30, 40), left becomes 30 + 0 - 20 = 10
                            // and top becomes 40 + 100 - 150 = -10.
                            Rect(
                                rect.left.toInt() + hostOrigin[0] - viewOrigin[0],
                                rect.top.toInt() + hostOrigin[1] - viewOrigin[1],
                                rect.right.toInt() + hostOrigin[0] - viewOrigin[0],
                                rect.bottom.toInt() + hostOrigin[1] - viewOrigin[1],
                            )
                        }
                    if (!FocusHelpers.moveFocus(
                            view = view,
                            direction = direction,
                            previouslyFocusedRect = focusedBounds,
                        )
                    ) {
                        // The event is marked consumed only when moveFocus returns false.
                        focusEvent.consumed = true
                    }
                }
            }
            else -> {
                ViewAccess.viewOf(node)
            }
        }
    }
}
