package app.mylisting2

import app.dto.MyListingStatus
import app.result.Loading
import app.result.Result
import u1.ItemMap

/**
 * Delete and apply states stay null until that action runs; every other result starts as Loading.
 */
data class MyListingUiState(
    val isRefreshing: Boolean = false,
    val creditsConsumptionSummary: Result<ProductCreditConsumptionSummary> = Loading,
    val statusItems: Result<List<MyListingStatus>> = Loading,
    val selectedStatus: MyListingStatus? = null,
    val selectedStatusIndex: Int = 0,
    val adsPerStatus: ItemMap = ItemMap(),
    val deleteReasonsState: Result<List<ItemLabel>> = Loading,
    val deleteListingState: Result<Unit>? = null,
    val applyProductsState: Result<String>? = null
)
