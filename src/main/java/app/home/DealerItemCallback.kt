/*
 * Kind selects how the argument is read. Kind 0 takes it as an index and passes items[index] to
 * onItemClick. Kind 1 takes it as a LazyGridScope and adds one grid cell per item. Any other kind
 * takes it as an index to a LabeledItem and passes on that item's value.
 */
package app.home

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.functions.convert.CollectionsUtil
import app.model.LabeledItem
import app.ui.grid.GridItemContent
import app.ui.lambda.ListIndexLambda

class DealerItemCallback(
    val items: List<Any?>,
    val onItemClick: (Any?) -> Unit,
    val kind: Int = 0
) : (Any?) -> Unit {

    override fun invoke(target: Any?) {
        when (kind) {
            0 -> {
                val index = target as Int
                onItemClick(items[index])
            }
            1 -> {
                val scope = target as LazyGridScope
                val list = items
                val size = list.size
                scope.items(
                    size,
                    null,
                    null,
                    ListIndexLambda(28, list),
                    q1.d_2(GridItemContent(list, onItemClick, 1), true, -1117249557)
                )
            }
            else -> {
                val index = target as Int
                // Only this branch checks the index against the list's bounds, so -1 or items.size
                // returns without calling onItemClick.
                if (index < 0 || index > CollectionsUtil.lastIndex(items)) return
                val listingCallback = (items[index] as LabeledItem).value
                onItemClick(listingCallback)
            }
        }
    }
}
