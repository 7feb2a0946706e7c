package app.mylisting2

import app.result.Result
import app.promotion.PromotionType

/**
 * Ties an apply result to the product it was for.
 */
data class MyListingActionState(
    val productToApply: PromotionType,
    val state: Result<String>
)
