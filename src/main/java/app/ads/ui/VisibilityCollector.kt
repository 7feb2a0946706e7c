/*
 * Collects integer flow values, and for each one scrolls the LazyListState to that index at offset
 * 0 and then sets the shared visibility state to false.
 */
package app.ads.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(
    val owner: LazyListState,
    val visibilityState: MutableState<Boolean>,
    val collectKind: Int,
) : FlowCollector<Int> {

    /**
     * Visibility turns false only after the list has scrolled to index.
     */
    suspend fun refreshAndHide(index: Int) {
        owner.scrollToItem(index, 0)
        visibilityState.value = false
    }

    override suspend fun emit(value: Int) {
        refreshAndHide(value)
    }
}
