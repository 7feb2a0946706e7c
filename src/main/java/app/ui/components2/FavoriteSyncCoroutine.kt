/*
 * Suspend job that scrolls a lazy list to the first favourite found in per-category sections, in
 * the map's iteration order. It does nothing when favorites is empty or when the crossOpenly group
 * already holds a favourite id. The target index is built by counting the item slots before each
 * category.
 */
package app.ui.components2

import androidx.compose.runtime.State
import app.items.InvokeCallbackCoroutine
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class FavoriteSyncCoroutine(
    private val favorites: List<*>,
    private val crossOpenly: List<InvokeCallbackCoroutine>,
    private val propertiesByCategory: Map<Int, List<InvokeCallbackCoroutine>>,
    private val bindFavoriteState: LazyListState,
    private val favoriteIdsFlow: State<Set<Int>>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (favorites.isEmpty()) return
        val hasPropertyFavorites = crossOpenly.isNotEmpty() &&
            crossOpenly.any { it.id in favoriteIdsFlow.value }
        if (hasPropertyFavorites) return

        // Example: crossOpenly non-empty gives 1, then 2. If the first category has a favourite at
        // idx 1, the target is 2+1+1 = 4. If that category has 3 items and none matches, the next
        // one starts at 6, and idx 0 there gives 7.
        var globalPosition = if (crossOpenly.isNotEmpty()) 1 else 0
        globalPosition++

        for ((_, props) in propertiesByCategory) {
            val idx = props.indexOfFirst { it.id in favoriteIdsFlow.value }
            if (idx >= 0) {
                val targetItem = globalPosition + 1 + idx

                delay(300.milliseconds)

                // The negative offset stops 100 pixels short, leaving the item that far below the
                // top edge. Only the first matching category scrolls.
                bindFavoriteState.animateScrollToItem(targetItem, -100)
                return
            }

            // Skip this category's items and one extra position before the next one
            globalPosition += props.size + 1
        }
    }
}
