package app.listing3

import app.dto.MyListingStatus
import app.listing2.ItemLoadContinuation
import app.listing2.ListingFlowMapper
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
    /**
     * The loader fetches one page for the category slug and routes every emitted result through
     * PageResultHandler.
     */
    suspend operator fun invoke() {
        with(viewModel.repository) {
            val itemPageContinuation = ItemLoadContinuation(
                this, pageIndex, pageSize, category.slug, null
            )

            // collectLatest cancels an unfinished handler call when a newer emission arrives.
            ListingFlowMapper(
                executor.observeRequest(itemPageContinuation),
                this,
                4,
            ).collectLatest(
                PageResultHandler(
                    pageIndex, pageSize, category, viewModel, state, replace
                )
            )
        }
    }
}
