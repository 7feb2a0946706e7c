/*
 * Loads one page of ads for a status and passes every emitted result, in order, to a single
 * PageResultHandler built with the same page, size, status and replace flag.
 */
package app.listing3

import app.dto.MyListingStatus
import app.listing2.ListingFlowMapper
import app.listing2.loadItems
import app.result.Result
import app.mylisting2.MyListingStatusState
import kotlinx.coroutines.flow.collectLatest

class PageLoader(
    private val pageIndex: Int,
    private val pageSize: Int,
    private val category: MyListingStatus,
    private val viewModel: PostAdViewModel,
    private val state: MyListingStatusState,
    private val replace: Boolean,
) {
    suspend operator fun invoke() {
        with(viewModel.repository) {
            val itemPageContinuation = loadItems(pageIndex, pageSize, category.slug)

            val handler = PageResultHandler(pageIndex, pageSize, category, viewModel, state, replace)
            // collectLatest cancels a handler call that is still running when the next result
            // arrives.
            ListingFlowMapper(
                executor.executeAsFlow(itemPageContinuation),
                this,
                4,
            ).collectLatest { handler(it as Result<*>) }
        }
    }
}
