/*
 * Adds one grid item per list entry to a LazyGridScope, and each cell is drawn by
 * GridItemSelectionContent with the matching kind. Kind 0 needs a non-null list, while other kinds
 * treat null as empty.
 */
package app.search.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope

class LazyGridItemsContent(
    private val items: List<Any>?,
    private val pinnedItems: List<Any?>,
    private val content: (Any) -> Unit,
    private val kind: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        when (kind) {
            0 -> {
                // With kind 0, a null items list throws NullPointerException here.
                val list = items!!
                grid.items(
                    count = list.size,
                    contentType = { null },
                    itemContent = GridItemSelectionContent(list, pinnedItems, content, 0),
                )
            }
            else -> {
                // a missing list shows an empty grid
                val list = items ?: emptyList()
                grid.items(
                    count = list.size,
                    contentType = { null },
                    itemContent = GridItemSelectionContent(list, pinnedItems, content, 1),
                )
            }
        }
    }
}
