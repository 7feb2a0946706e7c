package app.home2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * One callback class for several call sites; [id] picks what it writes into [state]:
 * - 14 and 15 are onGloballyPositioned callbacks of the chart: they store the laid-out size
 *   (an IntSize) of the canvas or of the tooltip label;
 * - every other id (0, 4, 19 to 22) is the completion handler of a launched sheet action: once
 *   the job ends the sheet's visibility flag is cleared.
 */
class ActionCallback(private val state: MutableState<Any?>, private val id: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (id) {
            14, 15 -> state.value = (arg as LayoutCoordinates).size
            else -> state.value = false
        }
    }
}
