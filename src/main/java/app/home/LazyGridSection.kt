/*
 * Adds grid cells to a LazyGridScope from one Result state, with kind choosing a number: 0 uses 3,
 * 1 uses 2, and any other value uses 4. That same number goes to both the GridContentType and the
 * ItemContentLambda. In every branch, Success adds one cell per list element, Loading adds 16
 * placeholder cells and Error adds none. The three kind branches differ only in that number.
 */
package app.home

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import feature.search.ItemContentLambda

/**
 * [LazyGridScope] invoker that renders grid items for one of three filter collections,
 * selected by [kind] (0, 1, anything else).
 *
 * Each renders Success (items), Loading (16 placeholder items), Error (no items).
 */
class LazyGridSection(
    private val state: Result<*>,
    private val itemContent: (Any?) -> Unit,
    private val kind: Int
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGrid: LazyGridScope) {
        when (kind) {
            0 -> {
                when (state) {
                    is Success -> {
                        // Success data must be a List; any other type makes this cast throw
                        // ClassCastException while the grid is being built.
                        val carBodyFilters = state.data as List<*>
                        // This value is passed as the contentType lambda, so the grid asks it,
                        // index by index, for the type it uses to reuse item compositions.
                        val weightedData = GridContentType(3, carBodyFilters)
                        val gridItemContent = ItemContentLambda(
                            kind = 3,
                            items = carBodyFilters,
                            onAction = itemContent
                        )
                        // With key null, items are keyed by position, and with span null each cell
                        // gets the default single-cell span. itemContent is called for each index
                        // from 0 to size - 1.
                        lazyGrid.items(
                            count = carBodyFilters.size,
                            key = null,
                            span = null,
                            contentType = weightedData,
                            itemContent = gridItemContent
                        )
                    }
                    Loading -> {
                        // The placeholder count is fixed at 16 whatever the later list size. With
                        // an empty Success list, the grid then shrinks from 16 cells to none.
                        lazyGrid.items(count = 16) { _ ->
                            LoadingPlaceholderItem()
                        }
                    }
                    is Error -> { /* no items */ }
                }
            }
            1 -> {
                when (state) {
                    is Success -> {
                        val priceTypeFilters = state.data as List<*>
                        // As a trace for kind 1, a list of 4 price-type filters yields 4 cells
                        // whose content type and item lambda both carry 2.
                        val weightedData = GridContentType(2, priceTypeFilters)
                        val gridItemContent = ItemContentLambda(
                            kind = 2,
                            items = priceTypeFilters,
                            onAction = itemContent
                        )
                        lazyGrid.items(
                            count = priceTypeFilters.size,
                            key = null,
                            span = null,
                            contentType = weightedData,
                            itemContent = gridItemContent
                        )
                    }
                    Loading -> {
                        lazyGrid.items(count = 16) { _ ->
                            LoadingPlaceholderItem()
                        }
                    }
                    is Error -> { /* no items */ }
                }
            }
            else -> {
                when (state) {
                    is Success -> {
                        val engineCapFilters = state.data as List<*>
                        // Every kind other than 0 and 1, negatives included, lands here and uses
                        // 4.
                        val weightedData = GridContentType(4, engineCapFilters)
                        val gridItemContent = ItemContentLambda(
                            kind = 4,
                            items = engineCapFilters,
                            onAction = itemContent
                        )
                        lazyGrid.items(
                            count = engineCapFilters.size,
                            key = null,
                            span = null,
                            contentType = weightedData,
                            itemContent = gridItemContent
                        )
                    }
                    Loading -> {
                        lazyGrid.items(count = 16) { _ ->
                            LoadingPlaceholderItem()
                        }
                    }
                    is Error -> { /* no items */ }
                }
            }
        }
    }
}
