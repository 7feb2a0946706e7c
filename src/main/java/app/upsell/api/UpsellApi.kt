package app.upsell.api

import app.annotations.RuntimeMarker
import app.listing.dto.ApplicableProductsResponseDto
import retrofit2.Response
import upsell.data.applyproducts.dto.request.ApplyProductRequest
import upsell.domain.model.ApplyProductResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The upsell screen's service: the products that can still be applied to a listing, and applying them. */
interface UpsellApi {
    @RuntimeMarker
    @GET("products/applicable_products")
    suspend fun getApplicableProducts(@Query("listing_id") listingId: Int): Response<ApplicableProductsResponseDto>

    /** Applies the picks to the listing, paid from the credits at hand (the tree's apply-products endpoint). */
    @RuntimeMarker
    @PUT("listings/{listing_id}/apply_products")
    suspend fun applyProducts(@Path("listing_id") listingId: Int, @Body request: ApplyProductRequest): Response<ApplyProductResponse>
}
