package app.ui.card

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * State object for swipe animation.
 * Holds all pixel‑level animation values internally.
 */
internal class SwipeAnimationState(
    val source: LazyGridState,
    val scope: CoroutineScope,
    val onMove: (Int, Int) -> Unit
) {
    /**
     * Emits Int values; this class never emits to it.
     */
    val events = MutableSharedFlow<Int>()

    // Raw drag delta from the gesture – updated only while dragging.
    val dragOffset = mutableStateOf(Offset.Zero)

    // Base offset that the drag delta is added to; reset when the drag ends.
    val settleOffset = mutableStateOf(Offset.Zero)

    // Index of the item currently being dragged.
    val selectedIndex = mutableStateOf<Int?>(null)

    // Index of the item that has been released (cleared when settle animation completes).
    val pendingIndex = mutableStateOf<Int?>(null)

    // Animatable used to spring the selected item back to its natural position.
    val offsetAnimatable = Animatable(Offset.Zero, Offset.VectorConverter)

    // Find the currently selected item – used for computing offsets.
    fun findSelectedItem(): LazyGridItemInfo? {
        // Only visible items are searched, so a selected item scrolled out of view yields null.
        return source.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index == selectedIndex.value
        }
    }

    /**
     * The offset is relative to the item's current layout position. With a settle base (0,0), a
     * drag (120,40) and the item now at (100,0), the result is (20,40).
     */
    val currentOffset: Offset
        get() {
            // With no selected item, or one that is not visible, the offset is zero.
            val item = findSelectedItem() ?: return Offset.Zero
            return (settleOffset.value + dragOffset.value - packFloatBits(item.offset))
        }

    // Called when a swipe gesture ends.
    fun onDragEnd() {
        selectedIndex.value?.let { idx ->
            pendingIndex.value = idx

            // Launch a settle animation from the current offset.
            val thresholdSwipe = currentOffset
            scope.launch {
                // Snap to captured offset
                offsetAnimatable.snapTo(thresholdSwipe)
                // Animate back to zero with a spring
                offsetAnimatable.animateTo(
                    targetValue = Offset.Zero,
                    animationSpec = spring(stiffness = 300f, visibilityThreshold = Offset(1f, 1f))
                )
                // Clear pending index
                pendingIndex.value = null
            }
        }

        // Reset drag state.
        dragOffset.value = Offset.Zero
        // pendingIndex stays set until the settle animation clears it, so the released item can
        // keep being drawn by the animatable.
        selectedIndex.value = null
        settleOffset.value = Offset.Zero
    }

    companion object {
        // Bottom-right corner of an item: its offset plus its size.
        @JvmStatic
        fun sumOffsets(item: LazyGridItemInfo): IntOffset =
            IntOffset(item.offset.x + item.size.width, item.offset.y + item.size.height)

        /**
         * Converts integer pixel positions to a float Offset; the values are unchanged, for
         * example (100,0) becomes (100f,0f).
         */
        @JvmStatic
        fun packFloatBits(offset: IntOffset): Offset =
            Offset(offset.x.toFloat(), offset.y.toFloat())
    }
}
