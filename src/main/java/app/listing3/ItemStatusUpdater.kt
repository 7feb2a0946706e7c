package app.listing3

import app.dto.MyListingImage
import app.mylisting2.MyListingActionState
import app.result.Result
import androidx.compose.runtime.snapshots.SnapshotStateList

class ItemStatusUpdater(
    private val viewModel: PostAdViewModel,
    private val actionValue: Any?,
    private val itemId: Int
) {
    /**
     * Each result updates the matching item's actionState in the selected status list. It returns
     * silently when there is no selection, no successful list, or no item with itemId.
     */
    suspend operator fun invoke(result: Result<*>) {
        val selectedStatus = viewModel.getState().selectedStatus
        if (selectedStatus != null) {
            viewModel.getState().adsPerStatus[selectedStatus.slug]
        } else {
            null
        }?.let { state ->
            val ads = (state.ads as? Result.Success<*>) ?: return
            val myListingList = ads.data as SnapshotStateList
            val index = myListingList.indexOfFirst { it.listingInfo.id == itemId }
            if (index == -1) return
            val item = myListingList[index]

            when (result) {
                is Result.Loading -> {
                    val updatedItem = item.copy(
                        actionState = MyListingActionState(
                            actionValue, Result.Loading
                        )
                    )
                    myListingList[index] = updatedItem
                }

                is Result.Success<*> -> {
                    // On success the returned image list replaces the item's images along with
                    // recording the success.
                    val images = result.data as List<MyListingImage>
                    val updatedItem = item.copy(
                        listingInfo = item.listingInfo.copy(myListingImages = images),
                        actionState = MyListingActionState(
                            actionValue, result
                        )
                    )
                    myListingList[index] = updatedItem
                }

                is Result.Error<*> -> {
                    // The error is passed to handleError and is also kept in actionState, so the
                    // item can show the failed action.
                    viewModel.handleError(result.exception)
                    val updatedItem = item.copy(
                        actionState = MyListingActionState(
                            actionValue, result
                        )
                    )
                    myListingList[index] = updatedItem
                }
            }
        }
    }
}
