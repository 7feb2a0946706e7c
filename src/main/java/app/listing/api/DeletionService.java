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

import app.coroutines2.c_2;

import rz.r0_2;

import tz.a_2;
import tz.f_2;
import tz.h_2;
import tz.o_2;
import tz.p_2;
import tz.s_2;
import tz.t_2;

/**
 * Each call takes a continuation c_2 and returns Object. Every method except getListingStats wraps
 * its response type in r0_2.
 */
public interface DeletionService {
    @RuntimeMarker
    @f_2("listings/{id}")
    Object getListing(@s_2("id") int id, c_2<? super r0_2<ListingResponse>> continuation);

    @RuntimeMarker
    @f_2("products/applicable_products")
    Object getApplicableProducts(@t_2("listing_id") int listingId, c_2<? super r0_2<ApplicableProductsResponse>> continuation);

    /**
     * Both filters are sent as q[..._eq] query keys, with the purpose as an int and the reason
     * type as a string.
     */
    @RuntimeMarker
    @f_2("reasons")
    Object getReasons(@t_2("q[listing_purpose_eq]") int listingPurpose, @t_2("q[reason_type_eq]") String reasonType, c_2<? super r0_2<DeleteReasonsResponse>> continuation);

    @RuntimeMarker
    @p_2("listings/{listing_id}/apply_products")
    Object applyProducts(@s_2("listing_id") int listingId, @a_2 ApplyProductsRequest applyProductsRequest, c_2<? super r0_2<ApplyProductsResponse>> continuation);

    /**
     * DELETE with a request body; hasBody = true is what lets DeleteListingRequest be sent.
     */
    @RuntimeMarker
    @h_2(hasBody = true, method = "DELETE", path = "listings/{listing_id}")
    Object deleteListing(@s_2("listing_id") int listingId, @a_2 DeleteListingRequest deleteListingRequest, c_2<? super r0_2<fu.d0_2>> continuation);

    /**
     * The result is not wrapped in r0_2, so only the ListingStatsResponse itself comes back.
     */
    @RuntimeMarker
    @o_2("solvelor/stats/listing_stats")
    Object getListingStats(@a_2 ListingStatsRequest listingStatsRequest, c_2<? super ListingStatsResponse> continuation);
}
