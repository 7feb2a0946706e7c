/*
 * Gathers the screen's loaded data and action results into one immutable snapshot that is replaced
 * through copy.
 */
package app.telvoza

import app.dto.DeleteReason
import app.dto.MyListingProductInformation
import app.listing4.Upgrade
import app.telvoza.model.TelvoZaUiModel
import app.result.Loading
import app.result.Result

/**
 * The three loaded results start as Loading. The two action results start as null, meaning no
 * delete or apply has run yet.
 */
data class TelvoZaUiState(
    val telvoZaUiModel: Result<TelvoZaUiModel> = Loading,
    val applicableProducts: Result<List<Upgrade>> = Loading,
    val deleteReasons: Result<List<DeleteReason>> = Loading,
    val deleteListingState: Result<Unit>? = null,
    val applyProductsState: Result<List<MyListingProductInformation>>? = null
)
