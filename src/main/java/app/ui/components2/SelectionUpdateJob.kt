/*
 * Drives a vertical index track: a press maps the touch height to an entry in pages, scrolls to
 * that entry's target item, and dragging keeps updating the selection. The press cancels any job
 * held in stateHolder and starts a progress reset, and the finally block always stores a new job
 * there, so only one such job is tracked at a time. The press interaction created for the first
 * entry is sent again on release unless flagRef was set during the drag.
 */
package app.ui.components2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.maintenance.SuspendDispatchLambda
import app.ui2.SliderValueUpdater
import androidx.compose.foundation.interaction.PressInteraction
import core2.ProgressReset
import core2.ScrollToIndex
import f0.u_2
import androidx.compose.runtime.MutableFloatState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import m2.a_2

class SelectionUpdateJob(
    private val stateHolder: ComposeStateHolder,
    private val coroutineScope: CoroutineScope,
    private val pages: List<AlphabetIndexEntry>,
    private val constraints: Long,
    private val progressState: MutableFloatState,
    private val config: SliderValueUpdater,
    private val items: List<AlphabetIndexEntry>,
    private val layoutHelper: a_2,
    private val listener: u_2,
    private val fraction: Float,
) {
    // Handles one press-and-drag gesture along the index track
    suspend fun AwaitPointerEventScope.run() {
        val initial = awaitFirstDown()
        val density = size.height.toFloat()
        // A zero-height track cannot be divided, so the gesture is ignored before any state
        // changes.
        if (density <= 0.0f) return
        stateHolder.state?.cancel()
        stateHolder.state = null
        val position = initial.position
        progressState.i((position.y / density).coerceIn(0.0f, 1.0f))
        coroutineScope.launch(block = ProgressReset(config, null, 1))
        // Starts at -1 so the first call to updateSelection treats any page as new.
        val lastContinuousIndex = Ref.IntRef().apply { element = -1 }
        val totalHeight = position.y
        val normalized = (totalHeight / density).coerceIn(0.0f, 1.0f)
        // Example: height 400, y 150 and 26 pages give 0.375 * 26 = 9.75, so page 9; a touch at
        // the very bottom gives 26, which is clamped to 25. pages must be non-empty, because
        // lastIndex -1 would index out of range.
        val pageIndex = (normalized * pages.size).toInt().coerceAtMost(pages.lastIndex)
        val pendingRef = Ref.ObjectRef<PressInteraction.Press>()
        val indexRef = Ref.ObjectRef<Int>()
        val flagRef = Ref.BooleanRef()
        // Only entries with a target item get a press interaction; otherwise indexRef stays null,
        // and the release step is skipped.
        if (pages[pageIndex].targetItemIndex != null) {
            val itemFlow = PressInteraction.Press(constraints)
            pendingRef.element = itemFlow
            indexRef.element = pageIndex
            coroutineScope.launch(block = ScrollToItem(items, pageIndex, itemFlow, null, 0))
        }
        try {
            updateSelection(density, pages, lastContinuousIndex, layoutHelper, coroutineScope, listener, totalHeight)
            drag(initial.id, DragHandler(density, flagRef, pendingRef, indexRef, initial, fraction, coroutineScope, progressState, items, pages, lastContinuousIndex, layoutHelper, listener))
        } finally {
            stateHolder.state?.cancel()
            stateHolder.state = coroutineScope.launch(block = SuspendDispatchLambda(config, stateHolder, progressState, null, 26))
            if (!flagRef.element) {
                val final = pendingRef.element
                val idx = indexRef.element
                if (final != null && idx != null) {
                    coroutineScope.launch(block = ScrollToItem(items, idx, final, null, 2))
                }
            }
        }
    }

    companion object {
        // Maps the touch position to a page and scrolls to it when the page changes
        @JvmStatic
        fun updateSelection(
            trackHeight: Float,
            pages: List<AlphabetIndexEntry>,
            lastContinuousIndex: Ref.IntRef,
            layoutHelper: a_2,
            coroutineScope: CoroutineScope,
            listener: u_2,
            totalHeight: Float,
        ) {
            // Uses the same height-to-page mapping as run, so the press and the drag pick the same
            // entry for the same y.
            val position =
                (totalHeight / trackHeight).coerceIn(0.0f, 1.0f)
                    .let { (it * pages.size).toInt().coerceAtMost(pages.lastIndex) }
            val target = pages[position].targetItemIndex
            // Scrolls only when the page changes and has a target, so dragging within one page
            // does not relaunch the scroll.
            if (target != null && position != lastContinuousIndex.element) {
                lastContinuousIndex.element = position
                layoutHelper.a(6)
                coroutineScope.launch(block = ScrollToIndex(listener, target, null, 3))
            }
        }
    }
}
