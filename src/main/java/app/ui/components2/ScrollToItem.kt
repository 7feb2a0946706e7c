package app.ui.components2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

/** Sends [item], or a wrapper of it, to the element of [pages] at [index].
 *
 * Mode 0 sends [item] itself, mode 1 wraps it in [PressInteraction.Cancel], other modes wrap it in
 * [PressInteraction.Release].
 *
 * @param pages - List of targets.
 * @param index - Index of the target.
 * @param item - Current item.
 */
class ScrollToItem(
    private val pages: List<MutableInteractionSource>,
    private val index: Int,
    private val item: PressInteraction.Press,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // Throws if index is outside pages; callers must pass an index that is in range.
            0 -> pages[index].emit(item)
            1 -> pages[index].emit(PressInteraction.Cancel(item))
            else -> pages[index].emit(PressInteraction.Release(item))
        }
    }

}
