package app.upsell.api

import app.annotations.RuntimeMarker
import app.listing.dto.ApplicableProductsResponseDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The upsell screen's service: the products that can still be applied to a listing. */
interface UpsellApi {
    @RuntimeMarker
    @GET("products/applicable_products")
    suspend fun getApplicableProducts(@Query("listing_id") listingId: Int): Response<ApplicableProductsResponseDto>
}
