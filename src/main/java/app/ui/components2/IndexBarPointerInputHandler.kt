package app.ui.components2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.swipe.AnimationHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The touch handling of the alphabet index bar: a press or a vertical drag along the bar selects
 * the entry under the finger, scrolls the list to that entry's section (with a haptic tick each
 * time the entry changes) and shows the indicator, which fades out shortly after the finger lifts.
 * The pressed entry shows a press ripple until the finger moves past the touch slop or lifts.
 */
class IndexBarPointerInputHandler(
    private val hideJob: AnimationHolder,
    private val scope: CoroutineScope,
    private val entries: List<AlphabetIndexEntry>,
    private val touchOffset: Offset,
    private val selectedFraction: MutableFloatState,
    private val indicatorAlpha: Animatable<Float, AnimationVector1D>,
    private val interactionSources: List<MutableInteractionSource>,
    private val haptic: HapticFeedback,
    private val listState: LazyListState,
    private val touchSlop: Float,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            val down = awaitFirstDown()
            val height = size.height.toFloat()
            // With a zero-height bar the position cannot be normalized, so the gesture is ignored.
            if (height <= 0.0f) return@awaitEachGesture
            // A pending hide is cancelled so it cannot act during the new touch.
            hideJob.current?.cancel()
            hideJob.current = null
            selectedFraction.floatValue = (down.position.y / height).coerceIn(0.0f, 1.0f)
            scope.launch { indicatorAlpha.animateTo(1.0f) }
            // -1 matches no entry, so the first entry with a section always scrolls.
            var lastIndex = -1
            val select = { y: Float ->
                val index = entryAt(y, height)
                val target = entries[index].targetItemIndex
                // A scroll is only sent when the entry changes, so small moves inside one entry
                // do not repeat it.
                if (target != null && index != lastIndex) {
                    lastIndex = index
                    haptic.performHapticFeedback(HapticFeedbackType.ContextClick)
                    scope.launch { listState.scrollToItem(target) }
                }
            }
            var press: PressInteraction.Press? = null
            var pressIndex = -1
            val downIndex = entryAt(down.position.y, height)
            // Entries without a section get no press ripple.
            if (entries[downIndex].targetItemIndex != null) {
                val started = PressInteraction.Press(touchOffset)
                press = started
                pressIndex = downIndex
                scope.launch { interactionSources[downIndex].emit(started) }
            }
            var dragStarted = false
            try {
                select(down.position.y)
                drag(down.id) { change ->
                    val y = change.position.y
                    selectedFraction.floatValue = (y / height).coerceIn(0.0f, 1.0f)
                    // Moving strictly more than the slop turns the press into a drag and cancels
                    // the ripple, once per gesture.
                    val pending = press
                    if (!dragStarted && pending != null && abs(y - down.position.y) > touchSlop) {
                        dragStarted = true
                        val index = pressIndex
                        scope.launch { interactionSources[index].emit(PressInteraction.Cancel(pending)) }
                        press = null
                    }
                    select(y)
                    change.consume()
                }
            } finally {
                hideJob.current?.cancel()
                // Waits 280 ms, fades the indicator out over 480 ms, then marks nothing selected.
                hideJob.current = scope.launch {
                    delay(280)
                    indicatorAlpha.animateTo(0.0f, tween(480))
                    selectedFraction.floatValue = -1.0f
                    hideJob.current = null
                }
                // A press that never became a drag is released, ending its ripple.
                val pending = press
                if (!dragStarted && pending != null) {
                    val index = pressIndex
                    scope.launch { interactionSources[index].emit(PressInteraction.Release(pending)) }
                }
            }
        }
    }

    /**
     * The entry under [y]: the position as a fraction of the bar times the entry count, capped so
     * a touch at the very bottom (fraction 1.0) does not index one past the end.
     */
    private fun entryAt(y: Float, height: Float): Int =
        ((y / height).coerceIn(0.0f, 1.0f) * entries.size).toInt().coerceAtMost(entries.lastIndex)
}
