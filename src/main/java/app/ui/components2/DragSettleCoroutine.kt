/*
 * Follows the first pointer after a press and decides which axis the gesture belongs to. Until the
 * summed x and y travel passes slop it only adds up the movement. Then a mainly vertical move ends
 * the handler without consuming the event, so it stays available to other handlers. A horizontal
 * move commits: that change and every later one are consumed and their x position is passed to
 * onDrag. Lifting the pointer, or an event with no changes, ends it.
 */
package app.ui.components2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.math.abs

class DragSettleCoroutine (
    private val onDrag: (Float) -> Unit,
    private val slop: Float
) {
    suspend fun AwaitPointerEventScope.run() {
        awaitFirstDown()
        var totalX = 0f
        var totalY = 0f
        var committedAxis = false

        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            val change = event.changes.firstOrNull() ?: return
            if (!change.pressed) return

            if (committedAxis) {
                change.consume()
                onDrag(change.position.x)
            } else {
                totalX += change.position.x - change.previousPosition.x
                totalY += change.position.y - change.previousPosition.y
                // Once past the slop, only a mainly horizontal movement takes over the gesture
                if (!(abs(totalX) + abs(totalY) <= slop)) {
                    // A tie, such as 5 px both ways, counts as vertical and gives the gesture up.
                    if (abs(totalX) <= abs(totalY)) return

                    change.consume()
                    onDrag(change.position.x)
                    committedAxis = true
                }
            }
        }
    }
}
