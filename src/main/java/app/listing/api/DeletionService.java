/*
 * Declares the HTTP endpoints involved in removing a listing: fetching it, listing products that
 * can apply to it, loading reasons, applying products, deleting it with a request body, and
 * posting for its stats. Retrofit generates the implementation. Paths are relative to the client's
 * base URL, and placeholders are filled from the int arguments.
 */
package app.listing.api;

import app.annotations.RuntimeMarker;

import dto.request.ApplyProductsRequest;
import dto.request.DeleteListingRequest;
import dto.request.ListingStatsRequest;

import app.dto2.ApplicableProductsResponse;
import app.dto2.ApplyProductsResponse;
import app.dto2.DeleteReasonsResponse;
import app.dto2.ListingResponse;
import app.dto2.ListingStatsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each call takes a continuation and returns Object. Every method except getListingStats wraps its
 * response type in Response.
 */
public interface DeletionService {
    /**
     * For example, id 42 requests GET listings/42.
     */
    @RuntimeMarker
    @GET("listings/{id}")
    Object getListing(@Path("id") int id, Continuation<? super Response<ListingResponse>> continuation);

    @RuntimeMarker
    @GET("products/applicable_products")
    Object getApplicableProducts(@Query("listing_id") int listingId, Continuation<? super Response<ApplicableProductsResponse>> continuation);

    /**
     * The bracketed strings are used as the literal query keys, with each argument as the value
     * for its key.
     */
    @RuntimeMarker
    @GET("reasons")
    Object getReasons(@Query("q[listing_purpose_eq]") int listingPurpose, @Query("q[reason_type_eq]") String reasonType, Continuation<? super Response<DeleteReasonsResponse>> continuation);

    /**
     * The request object is turned into the PUT body by the converter configured on Retrofit.
     */
    @RuntimeMarker
    @PUT("listings/{listing_id}/apply_products")
    Object applyProducts(@Path("listing_id") int listingId, @Body ApplyProductsRequest applyProductsRequest, Continuation<? super Response<ApplyProductsResponse>> continuation);

    @RuntimeMarker
    @HTTP(hasBody = true, method = "DELETE", path = "listings/{listing_id}")
    Object deleteListing(@Path("listing_id") int listingId, @Body DeleteListingRequest deleteListingRequest, Continuation<? super Response<Unit>> continuation);

    /**
     * The result is not wrapped in Response, so only the ListingStatsResponse itself comes back.
     */
    @RuntimeMarker
    @POST("solvelor/stats/listing_stats")
    Object getListingStats(@Body ListingStatsRequest listingStatsRequest, Continuation<? super ListingStatsResponse> continuation);
}
