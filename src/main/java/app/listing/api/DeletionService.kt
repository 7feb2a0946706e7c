/*
 * Declares the Retrofit calls for one listing of the seller: reading it, listing and applying the
 * products it can take, reading the reasons offered for a removal, removing it, and posting for
 * its statistics. Each call is a suspend function, so it must run inside a coroutine.
 */
package app.listing.api

import app.annotations.RuntimeMarker
import app.dto2.ApplicableProductsResponse
import app.dto2.ApplyProductsResponse
import app.dto2.DeleteReasonsResponse
import app.dto2.ListingResponse
import app.dto2.ListingStatsResponse
import dto.request.ApplyProductsRequest
import dto.request.DeleteListingRequest
import dto.request.ListingStatsRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method except getListingStats wraps its response type in Response.
 */
interface DeletionService {
    /**
     * The id fills the path segment, so GET listings/7 reads the listing with id 7.
     */
    @RuntimeMarker
    @GET("listings/{id}")
    suspend fun getListing(@Path("id") id: Int): Response<ListingResponse>

    @RuntimeMarker
    @GET("products/applicable_products")
    suspend fun getApplicableProducts(@Query("listing_id") listingId: Int): Response<ApplicableProductsResponse>

    /**
     * Both filters are sent under q[..._eq] query keys, so the server compares the purpose and the
     * reason type for equality.
     */
    @RuntimeMarker
    @GET("reasons")
    suspend fun getReasons(
        @Query("q[listing_purpose_eq]") listingPurpose: Int,
        @Query("q[reason_type_eq]") reasonType: String,
    ): Response<DeleteReasonsResponse>

    @RuntimeMarker
    @PUT("listings/{listing_id}/apply_products")
    suspend fun applyProducts(
        @Path("listing_id") listingId: Int,
        @Body applyProductsRequest: ApplyProductsRequest,
    ): Response<ApplyProductsResponse>

    @RuntimeMarker
    @HTTP(hasBody = true, method = "DELETE", path = "listings/{listing_id}")
    suspend fun deleteListing(
        @Path("listing_id") listingId: Int,
        @Body deleteListingRequest: DeleteListingRequest,
    ): Response<Unit>

    /**
     * The result is not wrapped in Response, so only the ListingStatsResponse itself comes back.
     */
    @RuntimeMarker
    @POST("solvelor/stats/listing_stats")
    suspend fun getListingStats(@Body listingStatsRequest: ListingStatsRequest): ListingStatsResponse
}
