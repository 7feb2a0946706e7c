package app.adsapi

import app.annotations.RuntimeMarker
import checkout.dto.request.CartRequest
import checkout.response.CartResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The cart side of checkout: the server builds the cart of a listing's products, with its totals
 * and the payment channels it accepts.
 */
interface AdsLocalService {
    @RuntimeMarker
    @POST("carts")
    suspend fun createCart(@Body cartRequest: CartRequest): Response<CartResponseDto>
}
