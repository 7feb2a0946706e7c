/*
 * Adds the rows or cells of a Result to a lazy list or lazy grid, with kind choosing the container
 * type and the item-content variant. invoke expects the receiver scope as p1: a LazyListScope for
 * kind 0 and a LazyGridScope for any other kind. On Success, every index is drawn by one
 * CompletionCallback built over the whole list. The grid kinds add 16 placeholder cells while
 * Loading, and every kind adds nothing on Error.
 */
package actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.currentComposer
import app.home.IndexedListAccessor
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.search.ui.CarSearchComponents

/**
 * kind 0 means a list, kind 1 a grid, and any other value a second grid variant; the same kind is
 * passed on to CompletionCallback.
 */
class ResultListBuilder(
    private val result: Result<*>,
    private val selectedKeys: Set<*>,
    private val onItemClick: (Any?) -> Unit,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Passing a grid scope with kind 0 fails this cast.
                val scope = p1 as LazyListScope
                when (val s = result) {
                    is Success<*> -> {
                        val list = s.data as List<*>
                        // One callback instance serves all the items added by this invoke.
                        val content = CompletionCallback(list, selectedKeys, onItemClick, 0)
                        // A null key makes Compose key items by position, so index 3 keeps its
                        // slot state even if the data at index 3 changes.
                        scope.items(
                            count = list.size,
                            key = null,
                            contentType = IndexedListAccessor(19, list),
                            itemContent = { index -> content(this, index, currentComposer, 0) },
                        )
                    }

                    is Error -> {}
                    // The list kind adds no placeholders while loading.
                    Loading -> {}
                }
            }

            1 -> {
                val scope = p1 as LazyGridScope
                when (val s = result) {
                    is Success<*> -> {
                        val list = s.data as List<*>
                        val content = CompletionCallback(list, selectedKeys, onItemClick, 1)
                        scope.items(
                            count = list.size,
                            key = null,
                            span = null,
                            contentType = IndexedListAccessor(26, list),
                            itemContent = { index -> content(this, index, currentComposer, 0) },
                        )
                    }

                    // Placeholder cells while the data loads.
                    Loading -> {
                        // Always 16 placeholder cells, whatever the final list size turns out to
                        // be.
                        scope.items(
                            count = 16,
                            itemContent = CarSearchComponents.ComposableLambda13
                        )
                    }

                    is Error -> {}
                }
            }

            else -> {
                // Reached for every kind other than 0 and 1.
                val scope = p1 as LazyGridScope
                when (val s = result) {
                    is Success<*> -> {
                        val list = s.data as List<*>
                        val content = CompletionCallback(list, selectedKeys, onItemClick, 2)
                        scope.items(
                            count = list.size,
                            key = null,
                            span = null,
                            contentType = IndexedListAccessor(28, list),
                            itemContent = { index -> content(this, index, currentComposer, 0) },
                        )
                    }

                    // Placeholder cells while the data loads.
                    Loading -> {
                        scope.items(
                            count = 16,
                            itemContent = CarSearchComponents.ComposableLambda14
                        )
                    }

                    is Error -> {}
                }
            }
        }
    }
}
