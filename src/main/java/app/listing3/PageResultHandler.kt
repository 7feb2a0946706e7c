/*
 * Turns each result of a page load into the next MyListingStatusState for one status and stores it
 * under that status slug in adsPerStatus, whatever the result. A refresh (replace) starts a new
 * list and clears isRefreshing. Pagination appends to the list already held, and a failed later
 * page keeps that list while showing a snackbar.
 */
package app.listing3

import app.dto.MyListingStatus
import app.listing.events.ShowSnackbar
import app.listing.model.ListingPage
import app.mylisting.MyListingAdUiModel
import app.mylisting2.MyListingStatusState
import app.result.Result
import app.result.Error
import app.result.Loading
import app.result.Success
import app.util.toErrorMessage
import snackbar.ResultStatus
import androidx.compose.runtime.snapshots.SnapshotStateList

class PageResultHandler(
    private val pageIndex: Int,
    private val pageSize: Int,
    private val category: MyListingStatus,
    private val viewModel: PostAdViewModel,
    private val state: MyListingStatusState,
    private val replace: Boolean
) : suspend (Result<*>) -> Unit {
    override suspend fun invoke(result: Result<*>) {
        val nextState = when (result) {
            Loading -> {
                // During a refresh an already loaded list stays visible; only a list not yet
                // loaded shows Loading, and isPaginating is set only when appending.
                val nextAds =
                    if (replace && state.ads !is Success<*>) Loading else state.ads
                state.copy(ads = nextAds, isPaginating = !replace)
            }

            is Success<*> -> {
                // The selected status total is stored from the loaded page.
                viewModel.updateState { current ->
                    current.copy(selectedStatus = current.selectedStatus?.copy(totalAds = (result.data as ListingPage).total))
                }

                val listingPage = result.data as ListingPage
                val items =
                    listingPage.items.map {
                        MyListingAdUiModel(
                            it,
                            viewModel.appConfigProvider.getCountryConfig(),
                            null,
                            languageConfig = viewModel.userManager.getKey()
                        )
                    }

                // On pagination the already loaded list is extended in place
                val itemsCurrentState = if (replace) {
                    SnapshotStateList<MyListingAdUiModel>()
                } else {
                    ((state.ads as? Success<*>)?.data as SnapshotStateList<MyListingAdUiModel>?) ?: SnapshotStateList()
                }

                // Example: pageIndex 2, pageSize 20 and total 45 give page 3 and canPaginate true,
                // because 40 < 45; pageIndex 3 gives 60 < 45, which is false.
                val returnedState = state.copy(
                    ads = Success(itemsCurrentState.apply { this.addAll(items) }),
                    page = pageIndex + 1,
                    isPaginating = false,
                    canPaginate = (pageIndex * pageSize) < listingPage.total
                )

                if (replace) {
                    viewModel.updateState { it.copy(isRefreshing = false) }
                }

                returnedState
            }

            is Error -> {
                if (replace) {
                    viewModel.updateState { it.copy(isRefreshing = false) }
                }

                // When the stored page is 1, the error itself becomes the ads value; otherwise the
                // loaded list is kept and the error goes out as a snackbar.
                if (state.page == 1) {
                    state.copy(ads = result, isPaginating = false)
                } else {
                    viewModel.eventChannel.send(
                        ShowSnackbar(
                            result.exception.toErrorMessage(), ResultStatus.ERROR
                        )
                    )
                    state.copy(ads = state.ads, isPaginating = false)
                }
            }
        }

        // Loading results are stored too, so the entry changes on every emission of the flow.
        viewModel.getState().adsPerStatus[category.slug] = nextState
    }
}
