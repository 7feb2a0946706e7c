/*
 * Builds the cells of a lazy grid from one list of items, with caseIndex choosing which
 * content-type tag and which GridItemContent variant are used. The class is itself a function over
 * LazyGridScope, so an instance can be handed straight to a grid as its content lambda. Each
 * invoke registers exactly one items block sized to the list, with no keys and no custom spans.
 * Every cell gets the shared entries and customActions along with that list.
 */
package app.carsearch

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.compare.ItemComparator
import app.listing.ListingContentType

class LazyGridContent(
    private val caseIndex: Int,
    private val entries: ArrayList<Any?>,
    private val items: List<Any?>?,
    private val customActions: (Any?) -> Unit
) : (LazyGridScope) -> Unit {
    /**
     * Each case pairs one content-type tag with one cell variant. For example, caseIndex 2 uses
     * GridContentType 6 with GridItemContent 4, and caseIndex 4 uses ListingContentType 21 with
     * GridItemContent 6.
     */
    override fun invoke(scope: LazyGridScope) {

        when (caseIndex) {
            0 -> {
                // Cases 0, 2, 3 and the else branch need items to be non-null. A null list throws
                // here, before anything is added to the grid.
                val itemsLocal0 = items!!

                // With key set to null, cells are identified by position, so inserting into the
                // list shifts per-cell state to other items.
                scope.items(
                    count = itemsLocal0.size,
                    key = null,
                    span = null,
                    contentType = GridContentType(7, itemsLocal0)
                ) { index ->
                    GridItemContent(5, entries, itemsLocal0, customActions)(this, index)
                }
            }

            1 -> {
                // In this case a null list gives a section with zero cells instead of failing.
                val listingsLocal = items ?: emptyList() // Ensure listings is not null

                scope.items(
                    count = listingsLocal.size,
                    key = null,
                    span = null,
                    contentType = GridContentType(5, listingsLocal)
                ) { index ->
                    GridItemContent(3, entries, listingsLocal, customActions)(this, index)
                }
            }

            2 -> {
                val itemsLocal1 = items!!

                scope.items(
                    count = itemsLocal1.size,
                    key = null,
                    span = null,
                    contentType = GridContentType(6, itemsLocal1)
                ) { index ->
                    GridItemContent(4, entries, itemsLocal1, customActions)(this, index)
                }
            }

            3 -> {
                val itemsLocal2 = items!!

                scope.items(
                    count = itemsLocal2.size,
                    key = null,
                    span = null,
                    contentType = GridContentType(2, itemsLocal2)
                ) { index ->
                    GridItemContent(0, entries, itemsLocal2, customActions)(this, index)
                }
            }

            4 -> {
                // This is the only case that reorders. The same sorted list feeds the count, the
                // content type and the cells, so each index refers to the same item in all three.
                val listings = items?.sortedWith(ItemComparator(24)) ?: emptyList()

                scope.items(
                    count = listings.size,
                    key = null,
                    span = null,
                    contentType = ListingContentType(21, listings)
                ) { index ->
                    GridItemContent(6, entries, listings, customActions)(this, index)
                }
            }

            else -> {
                // This branch covers caseIndex 5 and every other value, including negative ones.
                val itemsLocal = items!!

                scope.items(
                    count = itemsLocal.size,
                    key = null,
                    span = null,
                    contentType = ListingContentType(25, itemsLocal)
                ) { index ->
                    GridItemContent(7, entries, itemsLocal, customActions)(this, index)
                }
            }
        }
    }
}
