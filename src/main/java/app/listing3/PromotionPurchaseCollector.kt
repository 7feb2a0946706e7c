package app.listing3

import app.listing2.ListingFlowMapper
import app.listing2.itemCall
import app.listing2.reloadItemDetailsCall
import app.listing4.ApplicableProduct
import app.postad.event.OnApplyProducts
import app.promotion.PromotionType
import app.result.Error
import app.result.Result
import app.result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs the product step for the item at index; caseIndex 0 applies the promotion, any other value
 * updates the item's status.
 */
class PromotionPurchaseCollector(
    private val viewModel: PostAdViewModel,
    private val index: Int,
    private val promotionType: PromotionType,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // The call and the ListingFlowMapper index differ per branch, the applicable
                // products and 1 here versus the listing and 5 below; they must stay paired.
                ListingFlowMapper(viewModel.repository.executor.executeAsFlow(viewModel.repository.itemCall(index)), viewModel.repository, 1)
                    .collectLatest { result ->
                        // Of the products applicable to the listing, the one of this promotion is
                        // applied: its package slug, as ActionCoroutine reads an applied one back.
                        if (result is Success<*>) {
                            val slug = when (promotionType) { PromotionType.TURBO -> "turbo"; PromotionType.SIGNATURE -> "signature-listing"; PromotionType.PUMP -> "refresh" }
                            val product = (result.data as List<ApplicableProduct>)
                                .firstOrNull { it.slug == slug }
                            if (product != null) viewModel.onEvent(OnApplyProducts(index, product.id, product.title))
                        }
                        if (result is Error) viewModel.handleError(result.exception)
                    }
            }
            else -> {
                // collectLatest drops unfinished updates when a newer emission arrives.
                val updater = ItemStatusUpdater(viewModel, promotionType, index)
                ListingFlowMapper(viewModel.repository.executor.executeAsFlow(viewModel.repository.reloadItemDetailsCall(index)), viewModel.repository, 5)
                    .collectLatest { updater(it as Result<*>) }
            }
        }
    }
}
