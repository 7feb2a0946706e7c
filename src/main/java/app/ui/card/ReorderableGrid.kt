package app.ui.card

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round

/**
 * A grid whose cells are moved by a long press and a drag (the shrunk composable
 * com.bumptech.glide.b_2.f that OverlayContentLambda's photo grid and the restart lambda
 * GlideImageRenderer call): [itemContent] draws each of [items]; a cell dragged over another calls
 * [onMove] with their indexes, and the caller reorders [items]. [columns] fixes the number of
 * columns (0: as many 109 dp cells, the form's photo tile, as fit); the spacings are in dp.
 */
@Composable
fun <T> ReorderableGrid(
    items: List<T>,
    modifier: Modifier,
    columns: Int,
    horizontalSpacing: Float,
    verticalSpacing: Float,
    contentPadding: PaddingValues,
    itemContent: @Composable (T) -> Unit,
    onMove: (Int, Int) -> Unit,
) {
    val state = rememberLazyGridState()
    val move by rememberUpdatedState(onMove)
    var dragged by remember { mutableStateOf<Int?>(null) }
    var pointer by remember { mutableStateOf(Offset.Zero) }
    LazyVerticalGrid(
        columns = if (columns > 0) GridCells.Fixed(columns) else GridCells.Adaptive(109.dp),
        modifier = modifier.pointerInput(state) {
            detectDragGesturesAfterLongPress(
                onDragStart = { pointer = it; dragged = cellAt(state, it) },
                onDragEnd = { dragged = null },
                onDragCancel = { dragged = null },
            ) { change, amount ->
                change.consume()
                pointer += amount
                val from = dragged
                val to = cellAt(state, pointer)
                if (from != null && to != null && to != from) {
                    move(from, to)
                    dragged = to
                }
            }
        },
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing.dp),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing.dp),
    ) {
        items(items) { itemContent(it) }
    }
}

/** The index of the visible cell under [position], or null between cells. */
private fun cellAt(state: LazyGridState, position: Offset): Int? =
    state.layoutInfo.visibleItemsInfo.firstOrNull { IntRect(it.offset, it.size).contains(position.round()) }?.index
