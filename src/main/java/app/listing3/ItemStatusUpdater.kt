/*
 * Applies the progress of an action on one listed ad to the ad list of the currently selected
 * status. Each Loading, Success or Error result becomes a copy of the matching item that carries a
 * MyListingActionState built from actionValue and that result. The copy is written back at the
 * same index, so the SnapshotStateList registers the change.
 */
package app.listing3

import app.dto.MyListingProductInformation
import app.mylisting.MyListingAdUiModel
import app.mylisting2.MyListingActionState
import app.promotion.PromotionType
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import androidx.compose.runtime.snapshots.SnapshotStateList

class ItemStatusUpdater(
    private val viewModel: PostAdViewModel,
    private val actionValue: PromotionType,
    private val itemId: Int
) {
    /**
     * Returns without any change when no status is selected, the status has no entry, its ads are
     * not yet a Success, or no item has the id itemId.
     */
    suspend operator fun invoke(result: Result<*>) {
        val selectedStatus = viewModel.getState().selectedStatus
        if (selectedStatus != null) {
            viewModel.getState().adsPerStatus[selectedStatus.slug]
        } else {
            null
        }?.let { state ->
            val ads = (state.ads as? Success<*>) ?: return
            val myListingList = ads.data as SnapshotStateList<MyListingAdUiModel>
            val index = myListingList.indexOfFirst { it.myListingInfo.id == itemId }
            if (index == -1) return
            val item = myListingList[index]

            when (result) {
                Loading -> {
                    val updatedItem = item.copy(
                        myListingActionState = MyListingActionState(
                            actionValue, Loading
                        )
                    )
                    // The state is set on a copy rather than on the item itself, so this index
                    // assignment is what makes readers of the list see the new state.
                    myListingList[index] = updatedItem
                }

                is Success<*> -> {
                    // On success the returned products' information replaces the item's along with
                    // recording the success.
                    val products = result.data as List<MyListingProductInformation>
                    val updatedItem = item.copy(
                        myListingInfo = item.myListingInfo.copy(myListingProductInformation = products),
                        myListingActionState = MyListingActionState(
                            actionValue, result
                        )
                    )
                    myListingList[index] = updatedItem
                }

                is Error -> {
                    // The error is passed to the view model before the item records it.
                    viewModel.handleError(result.exception)
                    val updatedItem = item.copy(
                        myListingActionState = MyListingActionState(
                            actionValue, result
                        )
                    )
                    myListingList[index] = updatedItem
                }
            }
        }
    }
}
