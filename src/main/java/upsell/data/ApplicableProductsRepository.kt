package upsell.data

import app.dto.ListingActions
import app.listing.dto.ApplicableProductsResponseDto
import app.result.Error
import app.result.Success
import app.upsell.api.UpsellApi
import core.network.error.ApiCaller
import upsell.data.applyproducts.dto.request.ApplyProductRequest
import upsell.domain.model.ApplicableBadge
import upsell.domain.model.ApplicableProduct
import upsell.domain.model.ApplicableProductResponse
import upsell.domain.model.ApplyProductResponse

class ApplicableProductsRepository(
    val upsellApi: UpsellApi,
    val apiCaller: ApiCaller,
    val userManager: ListingActions,
) {
    /**
     * The products that can be applied to listing [listingId], the add-ons among them as its
     * badges, their titles and descriptions in the reader's language (L1 when the language is "l1"
     * and the L1 text is non-empty, as the tree's other mapper of this response has it); quantities
     * and prices are those of each product's default expiry, and the credit unit price is the
     * currency rate. A failed request throws its error. The remaining badge
     * slots stay null: the response's quotas are untyped JSON that nothing here reads.
     */
    suspend fun getApplicableProducts(listingId: Int): Success<ApplicableProductResponse> {
        val result = apiCaller.execute { upsellApi.getApplicableProducts(listingId) }
        if (result !is Success<*>) throw (result as Error).exception
        val response = (result.data as ApplicableProductsResponseDto?)?.productsResponse
        val language = userManager.getKey()
        fun pick(text: String?, textL1: String?) = if (language == "l1" && !textL1.isNullOrEmpty()) textL1 else text.orEmpty()
        val (badges, products) = response?.products.orEmpty().partition { it.isAddOn == true }
        return Success(
            ApplicableProductResponse(
                products.map { product ->
                    val days = product.defaultExpiryDays.orEmpty()
                    ApplicableProduct(
                        product.id ?: -1,
                        pick(product.title, product.titleL1),
                        pick(product.description, product.descriptionL1),
                        product.requiredQuantity?.get(days) ?: 0,
                        product.price?.get(days)?.toInt() ?: 0,
                        days.toIntOrNull() ?: 0,
                        product.slug.orEmpty(),
                        // Free when posting for the default expiry costs nothing.
                        days.toIntOrNull() in product.freeAdPostingDurations,
                    )
                },
                badges.map { badge ->
                    val days = badge.defaultExpiryDays.orEmpty()
                    ApplicableBadge(
                        badge.id ?: -1,
                        pick(badge.title, badge.titleL1),
                        badge.slug.orEmpty(),
                        badge.requiredQuantity?.get(days) ?: 0,
                        badge.price?.get(days)?.toInt() ?: 0,
                    )
                },
                ApplicableProductResponse.Credits(
                    response?.credits?.available?.toInt() ?: 0,
                    response?.creditUnitPrice ?: 1.0,
                ),
                null,
            )
        )
    }

    /**
     * Applies the products [ids] to listing [listingId], paid from the credits at hand: true once
     * the server took them, false when it refused; a failed request throws its error.
     */
    suspend fun applyProducts(listingId: Int, ids: List<Int>): Boolean {
        val result = apiCaller.execute { upsellApi.applyProducts(listingId, ApplyProductRequest(ids.map(Int::toString))) }
        if (result !is Success<*>) throw (result as Error).exception
        return (result.data as ApplyProductResponse?)?.success == true
    }
}
