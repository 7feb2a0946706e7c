package app.listing3

import app.core2.ProductApplyAction
import app.listing2.ListingFlowMapper
import app.listing2.ProductStepContinuation
import app.promotion.PromotionType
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
                // The ProductStepContinuation mode and the ListingFlowMapper index differ per
                // branch, 0 and 1 here versus 2 and 5 below; they must stay paired.
                ListingFlowMapper(viewModel.repository.executor.run(ProductStepContinuation(viewModel.repository, index, 0)), viewModel.repository, 1)
                    .collectLatest(
                        ProductApplyAction(
                            actionContext = viewModel,
                            promotionType = promotionType,
                            index = index,
                            callback = 4
                        )
                    )
            }
            else -> {
                // collectLatest drops unfinished updates when a newer emission arrives.
                ListingFlowMapper(viewModel.repository.executor.run(ProductStepContinuation(viewModel.repository, index, 2)), viewModel.repository, 5)
                    .collectLatest(ItemStatusUpdater(viewModel, promotionType, index))
            }
        }
    }
}
