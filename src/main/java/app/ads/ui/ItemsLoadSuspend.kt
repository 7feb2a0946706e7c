package app.ads.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Scrolls the carousel to [index]. [isRotating] stays true while the scroll runs, so page changes
 * it causes are not reported back as a new selection.
 */
suspend fun ItemsLoadSuspend(index: Int, listState: LazyListState, isRotating: MutableState<Boolean>) {
    isRotating.value = true
    listState.animateScrollToItem(index)
    isRotating.value = false
}
