/*
 * On a Success result, finds the first element whose id is in selectedIds, waits 300 ms, then
 * scrolls the grid to that position. Other results, or no match, do nothing. Kind 0 reads variant
 * ids from MakeVariantsModel, and other kinds read Make ids.
 */
package app.search.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import domain.make.Make
import model.MakeVariantsModel
import app.result.Result
import app.result.Success

class ScrollToItemContinuation(private val kind: Int) {
    suspend fun invoke(
        state: Result,
        gridState: LazyGridState,
        selectedIds: Set<Int>
    ) {
        if (state !is Success) return
        // position of the first item whose id is selected
        var index = -1
        val list = state.data
        var i = 0
        for (element in list) {
            val id = when (kind) {
                0 -> (element as MakeVariantsModel).variant.id
                else -> (element as Make).id
            }
            if (id in selectedIds) {
                index = i
                break
            }
            i++
        }
        // For example, ids 5, 7, 9 with 7 selected give index 1, while no selected id leaves -1
        // and skips the scroll.
        if (index < 0) return
        delay(300.milliseconds)
        gridState.scrollToItem(index)
    }
}
