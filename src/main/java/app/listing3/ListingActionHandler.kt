package app.listing3

import com.brarotia.brarotia_egypt.R
import app.dto.MyListingInfo
import app.dto.StringResource
import app.listing.events.ShowSnackbar
import app.mylisting.MyListingAdUiModel
import app.result.Result
import snackbar.ResultStatus
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.listing2.ProductStepContinuation
import app.jobs.ListingReloadTask
import app.coroutines.ResponseMapper

class ListingActionHandler(
    private val viewModel: PostAdViewModel,
    private val itemId: Int,
    private val kind: Int
) {
    /**
     * kind selects the action. 0 means the item was deleted, 1 reloads the item's product step,
     * and any other value refreshes its info from the repository.
     */
    suspend fun run() {
        when (kind) {
            0 -> {
                viewModel.eventChannel.send(
                    ShowSnackbar(
                        StringResource(R.string.listing_deleted_successfully), ResultStatus.SUCCESS
                    )
                )

                viewModel.reloadConfig()

                // Removal happens only in the currently selected status list, and only when that
                // list loaded successfully. Other status lists keep the item.
                viewModel.getState().selectedStatus?.let { status ->
                    viewModel.getState().adsPerStatus[status.slug]?.apply {
                        (ads as? Result.Success<*>)?.let {
                            (it.data as MutableList<MyListingAdUiModel>).removeAll { item ->
                                item.listingInfo.id == itemId
                            }
                        }
                    }
                }
            }

            1 -> {
                viewModel.repository.run {
                    executor.observeRequest(
                        ProductStepContinuation(this, itemId, null, 3)
                    ).collect(ResponseMapper(ListingReloadTask(viewModel, itemId, 1), 14))
                }
            }

            else -> {
                viewModel.repository
                    .getMyListingInfo(itemId).takeIf { it is Result.Success<*> }?.let {
                        viewModel.getState().selectedStatus?.let { myStatus ->
                            with(viewModel.getState().adsPerStatus[myStatus.slug]) {
                                val ads = this?.ads
                                if (ads is Result.Success<*>) {
                                    val myListingList = ads.data as SnapshotStateList
                                    val index =
                                        myListingList.indexOfFirst { it.listingInfo.id == itemId }

                                    if (index != -1) {
                                        val remoteData =
                                            (it as Result.Success<*>).data as MyListingInfo?

                                        if (remoteData != null) {
                                            // The entry is replaced with a copy rather than
                                            // mutated, so only listingInfo changes and its
                                            // actionState is kept.
                                            myListingList[index] = myListingList[index].copy(
                                                listingInfo = remoteData
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }
}
