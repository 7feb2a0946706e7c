package app.telvoza

import app.dto.MyListingInfo
import app.listing4.Upgrade
import app.telvoza.model.TelvoZaUiModel
import app.result.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/** Emits the ui model of the selected listing id and listing. */
internal suspend fun FlowCollector<Result<TelvoZaUiModel>>.collectListingModel(
    viewModel: TelvoZaViewModel,
    selection: Pair<Int?, MyListingInfo?>
) {
    val (listingId, listing) = selection
    // The inner flow is fully drained here, so transformLatest upstream can cancel it when a new
    // selection arrives.
    emitAll(flow { emitListingModel(listing, viewModel, listingId) })
}

/** Emits the products applicable to the loaded listing model. */
internal suspend fun FlowCollector<Result<List<Upgrade>>>.collectApplicableProducts(
    viewModel: TelvoZaViewModel,
    model: Result<TelvoZaUiModel>
) {
    // Cancelled and restarted by transformLatest whenever the listing model emits again.
    emitAll(flow { emitApplicableProducts(model, viewModel) })
}
