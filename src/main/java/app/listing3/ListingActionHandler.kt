/*
 * Carries out the follow-up of a listing action for one item id, chosen by kind, against the view
 * model's per-status ad lists. Deleting shows a snackbar, refreshes the statuses and drops the
 * item from the selected status list. Publishing runs the publish call and, on success, starts a
 * new handler with kind 2, so the item is reloaded through the last branch. That branch swaps in
 * fresh info, or reloads the tab when the item is not listed.
 */
package app.listing3

import com.brarotia.brarotia_egypt.R
import app.dto.MyListingInfo
import app.dto.StringResource
import app.listing.events.ShowSnackbar
import app.listing.events.OnReloadSelectedStatus
import app.mylisting.MyListingAdUiModel
import app.result.Error
import app.result.Success
import snackbar.ResultStatus
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.listing2.publishItemCall

class ListingActionHandler(
    private val viewModel: PostAdViewModel,
    private val itemId: Int,
    private val kind: Int
) {
    /**
     * kind selects the action. 0 means the item was deleted, 1 publishes the item again,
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

                // Only the selected status list is trimmed here; lists held for other statuses
                // keep the item.
                viewModel.refreshStatuses()

                viewModel.getState().selectedStatus?.let { status ->
                    viewModel.getState().adsPerStatus[status.slug]?.apply {
                        (ads as? Success<*>)?.let {
                            (it.data as MutableList<MyListingAdUiModel>).removeAll { item ->
                                item.myListingInfo.id == itemId
                            }
                        }
                    }
                }
            }

            1 -> {
                viewModel.repository.run {
                    // Every result of the flow is checked, so Loading emissions pass with no
                    // effect, while an Error goes to the view model's error handling.
                    executor.executeAsFlow(publishItemCall(itemId)).collect { result ->
                        // A published listing is loaded again, so its item shows its new status.
                        if (result is Success<*>) ListingActionHandler(viewModel, itemId, 2).run()
                        if (result is Error) viewModel.handleError(result.exception)
                    }
                }
            }

            else -> {
                // A failed load ends here with nothing changed, since takeIf yields null for
                // anything but a Success.
                viewModel.repository
                    .loadListing(itemId).takeIf { it is Success<*> }?.let {
                        viewModel.getState().selectedStatus?.let { myStatus ->
                            with(viewModel.getState().adsPerStatus[myStatus.slug]) {
                                val ads = this?.ads
                                // Nothing happens when the selected status has no entry or its ads
                                // are not loaded yet.
                                if (ads is Success<*>) {
                                    val myListingList = ads.data as SnapshotStateList<MyListingAdUiModel>
                                    val index =
                                        myListingList.indexOfFirst { it.myListingInfo.id == itemId }

                                    if (index != -1) {
                                        val remoteData =
                                            (it as Success<*>).data as MyListingInfo?

                                        if (remoteData != null) {
                                            myListingList[index] = myListingList[index].copy(
                                                myListingInfo = remoteData
                                            )
                                        }
                                    } else {
                                        // A new ad (posted from here) is not listed yet: the
                                        // statuses and the open tab are asked again.
                                        viewModel.refreshStatuses()
                                        // Example: kind 2 for an id absent from the open tab skips
                                        // the copy above and reaches these two calls.
                                        viewModel.onEvent(OnReloadSelectedStatus)
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }
}
