package app.telvoza

import app.core.AppPreferences
import app.dto.DeleteReason
import app.dto.MyListingInfo
import app.dto2.ApplicableProductsResponse
import app.listing4.Upgrade
import app.pages.getListing
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.telvoza.model.TelvoZaUiModel
import dto.request.DeleteListingRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

// The jobs of TelvoZaViewModel, the my-listing detail screen's view model.

/** Selects the listing [listingId]; the listing model and its products load for it. */
internal fun loadListing(viewModel: TelvoZaViewModel, listingId: Int) {
    viewModel._listingId.value = listingId
}

/**
 * The model of the selected listing [listingId], loaded from the service (nothing before a listing
 * is selected; [listing] is not read); a failed load goes through [TelvoZaViewModel.emitError].
 */
internal suspend fun FlowCollector<Result<TelvoZaUiModel>>.emitListingModel(
    listing: MyListingInfo?,
    viewModel: TelvoZaViewModel,
    listingId: Int?
) {
    viewModel.telvoZaRepository.getListing(listingId ?: return).collect { result ->
        if (result is Error) viewModel.emitError(result.exception)
        emit(
            when (result) {
                Loading -> Loading
                is Error -> result
                is Success -> Success(TelvoZaUiModel(result.data))
            }
        )
    }
}

/**
 * The products that may be applied to the selected listing, asked again for each [model] emission,
 * as upgrade options: title and description in the reader's language, the default expiry's days and
 * the credits it takes, the credits the seller has and a credit's price.
 */
internal suspend fun FlowCollector<Result<List<Upgrade>>>.emitApplicableProducts(
    model: Result<TelvoZaUiModel>,
    viewModel: TelvoZaViewModel
) {
    val repository = viewModel.telvoZaRepository
    repository.getApplicableProducts(viewModel._listingId.value ?: return).collect { result ->
        emit(
            when (result) {
                Loading -> Loading
                is Error -> result
                is Success -> {
                    val language = (repository.preferenceManager as AppPreferences).languageSuffix
                    val products = (result.data as ApplicableProductsResponse).productsDto
                    Success(products?.productsDto?.map { product ->
                        val days = product.defaultExpiryDays.orEmpty()
                        Upgrade(
                            if (language == "l1" && !product.titleL1.isNullOrEmpty()) product.titleL1 else product.title.orEmpty(),
                            if (language == "l1" && !product.descriptionL1.isNullOrEmpty()) product.descriptionL1 else product.description,
                            product.slug.orEmpty(),
                            isApplied = false,
                            isApplicable = true,
                            hoursLeft = null,
                            productId = product.id,
                            expiryDays = days.toIntOrNull(),
                            requiredCredits = product.requiredQuantity?.get(days),
                            availableCredits = products.creditsDto?.available?.toInt(),
                            creditUnitPrice = products.creditUnitPrice
                        )
                    } ?: emptyList())
                }
            }
        )
    }
}

/**
 * The listing's state with its products: each upgrade option of a loaded listing takes the offer of
 * the applicable product of its slug (product id, description, days, credits, price).
 */
internal fun mergeListingState(
    viewModel: TelvoZaViewModel,
    model: Result<TelvoZaUiModel>,
    products: Result<List<Upgrade>>
): TelvoZaUiState {
    val merged = if (model is Success && products is Success) {
        val detail = model.data.product
        Success(TelvoZaUiModel(detail.copy(upgradeOption = detail.upgradeOption.map { option ->
            products.data.firstOrNull { it.slug == option.slug }?.let {
                option.copy(
                    description = it.description, productId = it.productId, expiryDays = it.expiryDays,
                    requiredCredits = it.requiredCredits, availableCredits = it.availableCredits,
                    creditUnitPrice = it.creditUnitPrice
                )
            } ?: option
        })))
    } else model
    return TelvoZaUiState(merged, products)
}

/**
 * Keeps the screen's state: the listing with its products and the delete reasons; the state of an
 * apply request carries over, a finished delete request's state does not.
 */
internal suspend fun observeUiState(viewModel: TelvoZaViewModel) {
    combine(viewModel.listingState, viewModel.deleteReasons) { state, reasons ->
        TelvoZaUiState(
            state.telvoZaUiModel, state.applicableProducts, reasons,
            applyProductsState = viewModel._uiState.value.applyProductsState
        )
    }.collect { viewModel._uiState.value = it }
}

/** Applies the product [productId] to the listing [listingId]; [productTitle] names it to the user. */
internal suspend fun submitProducts(viewModel: TelvoZaViewModel, listingId: Int?, productId: Int, productTitle: String) {
    val id = listingId ?: return
    viewModel.telvoZaRepository.applyProducts(id, listOf(productId.toString()))
        .collect { applyProducts(viewModel, productTitle, id, it) }
}

/** Deletes the listing [listingId] for [reason], whose name goes as the reason's text. */
internal suspend fun deleteListing(viewModel: TelvoZaViewModel, listingId: Int?, reason: DeleteReason) {
    viewModel.telvoZaRepository.deleteListing(listingId ?: return, DeleteListingRequest(reason.id, reason.name)).collect { result ->
        val state: Result<Unit> = when (result) {
            Loading -> Loading
            is Error -> result
            is Success -> Success(Unit)
        }
        viewModel._uiState.update { it.copy(deleteListingState = state) }
        if (result is Error) viewModel.emitError(result.exception)
    }
}
