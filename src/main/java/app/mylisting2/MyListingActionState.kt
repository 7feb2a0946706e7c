package app.mylisting2

import app.result.Result
import jq.ProductToApply

/**
 * Ties an apply result to the product it was for.
 */
data class MyListingActionState(
    val productToApply: ProductToApply,
    val state: Result<String>
)
