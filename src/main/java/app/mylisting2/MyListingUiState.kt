/*
 * Gathers the listing state: credits summary, status list with the selected status and its index,
 * each status's ad paging in a String-keyed snapshot map, delete reasons, and the delete and
 * apply-product results.
 */
package app.mylisting2

import app.dto.MyListingStatus
import app.result.Loading
import app.result.Result
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.credits.CreditsSummary
import app.dto.DeleteReason

/**
 * Both action results default to null, unlike the fields that start as Loading.
 */
data class MyListingUiState(
    val isRefreshing: Boolean = false,
    val creditsConsumptionSummary: Result<CreditsSummary> = Loading,
    val statusItems: Result<List<MyListingStatus>> = Loading,
    val selectedStatus: MyListingStatus? = null,
    val selectedStatusIndex: Int = 0,
    val adsPerStatus: SnapshotStateMap<String, MyListingStatusState> = SnapshotStateMap(),
    val deleteReasonsState: Result<List<DeleteReason>> = Loading,
    val deleteListingState: Result<Unit>? = null,
    val applyProductsState: Result<String>? = null
)
