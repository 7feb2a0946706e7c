package app.ui.components2

import `is`.ListingGridItem
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

// Scrolls to the first row (one or two items per row) holding an item whose id is in visibleIds.
fun PrefetchLambda(
    items: List<ListingGridItem>,
    scroller: LazyListState,
    visibleIds: State<Set<Int>>,
): suspend CoroutineScope.() -> Unit = body@{
    if (items.isEmpty()) return@body
    // Three items or fewer lay out one per row. Larger lists pair them, so the chunk index is the
    // row index in the list.
    val size = if (items.size <= 3) 1 else 2
    val chunks = items.chunked(size)
    val firstVisibleChunk = chunks.indexOfFirst { chunk ->
        chunk.any { it.id in visibleIds.value }
    }
    // If no item is visible, nothing scrolls.
    if (firstVisibleChunk < 0) return@body
    // Waits 300 ms before animating the scroll.
    delay(300.milliseconds)
    scroller.animateScrollToItem(firstVisibleChunk, 0)
}
