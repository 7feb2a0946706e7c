package app.mylisting2

import app.result.Result
import app.promotion.PromotionType

/**
 * Ties an action's result to the product it was for (an applied product's name, or the images of
 * the listing loaded again).
 */
data class MyListingActionState(
    val productToApply: PromotionType,
    val state: Result<*>
)
