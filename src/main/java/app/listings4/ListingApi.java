/*
 * Declares the Retrofit HTTP endpoints for a user's listings: paging and filtering them, fetching,
 * publishing and deleting one, looking up applicable products and reasons, applying products, and
 * reading credit and listing summaries. The trailing Continuation makes Retrofit run each method
 * as a coroutine call, and most resume with a Response wrapper that callers check themselves.
 * Paths have no leading slash, so they resolve relative to the base URL's path.
 */
package app.listings4;

import app.annotations.RuntimeMarker;

import app.listing.dto.ApplicableProductsResponseDto;
import app.listing.dto.ApplyProductsResponseDto;
import app.listing.dto.CreditsConsumptionSummaryResponseDto;
import app.listing.dto.DeleteReasonsResponseDto;
import app.listing.dto.ListingResponseDto;
import app.listing.dto.MyListingStatsResponseDto;
import app.listing.dto.MyListingSummaryResponseDto;
import app.listing.dto.MyListingsResponseDto;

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

import app.serializers.ApplyProductsRequestDto;
import app.serializers.DeleteListingRequestDto;
import app.serializers.MyListingStatsRequestDto;

public interface ListingApi {
    @RuntimeMarker
    @GET("products/applicable_products")
    Object getApplicableProducts(
            @Query("listing_id") int listingId,
            Continuation<? super Response<ApplicableProductsResponseDto>> continuation
    );

    @RuntimeMarker
    @GET("reasons")
    Object getReasons(
            @Query("q[listing_purpose_eq]") int listingPurpose,
            @Query("q[reason_type_eq]") String reasonType,
            Continuation<? super Response<DeleteReasonsResponseDto>> continuation
    );

    /**
     * Page and per_page are sent as given, with no range check here, and a null status leaves out
     * the status filter entirely.
     */
    @RuntimeMarker
    @GET("listings")
    Object getListings(
            @Query("page") int page,
            @Query("per_page") int pageSize,
            @Query("f[nested.platform_listings.status.slug]") String status,
            Continuation<? super Response<MyListingsResponseDto>> continuation
    );

    @RuntimeMarker
    @HTTP(method = "DELETE", path = "listings/{listing_id}", hasBody = true)
    Object deleteListing(@Path("listing_id") int listingId, @Body DeleteListingRequestDto body,
                         Continuation<? super Response<Unit>> continuation);

    /**
     * Unlike the other endpoints, the continuation takes the DTO itself rather than a Response, so
     * Retrofit throws an HttpException on a non-2xx status instead of returning it.
     */
    @RuntimeMarker
    @POST("solvelor/stats/listing_stats")
    Object sendListingStats(@Body MyListingStatsRequestDto body, Continuation<? super MyListingStatsResponseDto> continuation);

    @RuntimeMarker
    @GET("listings/{listing_id}")
    Object getListing(@Path("listing_id") int listingId,
            Continuation<? super Response<ListingResponseDto>> continuation
    );

    @RuntimeMarker
    @GET("credits/consumption_summary")
    Object getConsumptionSummary(Continuation<? super Response<CreditsConsumptionSummaryResponseDto>> continuation);

    @RuntimeMarker
    @POST("listings/{listing_id}/publish")
    Object publishListing(
            @Path("listing_id") int listingId,
            Continuation<? super Response<ListingResponseDto>> continuation
    );

    @RuntimeMarker
    @PUT("listings/{listing_id}/apply_products")
    Object applyProducts(
            @Path("listing_id") int listingId,
            @Body ApplyProductsRequestDto body,
            Continuation<? super Response<ApplyProductsResponseDto>> continuation
    );

    @RuntimeMarker
    @GET("listings/summary")
    Object getListingsSummary(
            Continuation<? super Response<MyListingSummaryResponseDto>> continuation
    );
}
