package repository

import app.adsapi.AdsLocalService
import app.dto.ListingActions
import app.result.Result
import app.result.Success
import checkout.dto.request.CartItem
import checkout.dto.request.CartRequest
import checkout.response.CartResponseDto
import core.network.error.ApiCaller

/**
 * Builds the cart that checkout pays for.
 */
class CartRepository(
    val cartService: AdsLocalService,
    val apiCaller: ApiCaller,
    val userManager: ListingActions,
) {
    /**
     * Asks the server for the cart of [items] on listing [listingId]. Success holds the response's
     * cart (null when it has none), its item titles in the user's language; failures come back as
     * apiCaller maps them.
     */
    suspend fun createCart(listingId: Int, totalCredits: Int, expiryDays: Int?, items: List<CartItem>): Result<Any?> {
        val result = apiCaller.execute {
            cartService.createCart(CartRequest(totalCredits, listingId.toString(), expiryDays, ArrayList(items)))
        }
        if (result !is Success<*>) return result
        val cart = (result.data as CartResponseDto?)?.cart
        // The language is read per call, so a language change applies to the next cart.
        val language = userManager.getKey()
        return Success(cart?.copy(cartDetails = cart.cartDetails?.map { detail ->
            val localized = detail.itemTitleL1
            if (language == "l1" && !localized.isNullOrEmpty()) detail.copy(itemTitle = localized) else detail
        }))
    }
}
