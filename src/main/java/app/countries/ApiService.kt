package app.countries

import kotlinx.serialization.json.JsonObject
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import service.consumer.model.AgenciesResponse
import service.consumer.model.FinanceLeadRequest
import service.consumer.model.FinanceLeadResponse
import service.consumer.model.FinancingRatesDto
import service.consumer.model.LatestNewCarsResponse
import service.consumer.model.ReportAdReasonsResponseDto
import service.consumer.model.SubmitAdReportResponseDto

/**
 * The search API of one country; CountryApiProvider builds it on the country's base URL, and the
 * app's default one is built on the configured API base URL.
 */
interface ApiService {
    /**
     * Multi search: the body is newline-delimited JSON, an index line then a query line per search
     * (Syncer.syncListings); the answer holds one entry per search under "responses".
     */
    @POST("_msearch")
    suspend fun search(@Body body: RequestBody): Response<JsonObject>

    /** The listings feed of one source, at most [limit] entries: getFeed("autohub", 600). */
    @GET("feed")
    suspend fun getFeed(@Query("source") source: String, @Query("limit") limit: Int): Response<JsonObject>

    /**
     * Adds the listing to the signed-in user's favourites, or takes it out if it is there: the
     * body is {"id", "platform_slug"} (FavoritesViewModel.toggleFavorite); the path is inferred.
     */
    @POST("favorites/toggle")
    suspend fun toggleFavorite(@Body body: RequestBody): Response<JsonObject>

    /**
     * The country's dealers (the home's dealers feed): [authorized] showrooms or the others, dealing
     * in [dealsIn] ("used_car", "new_car", "both"); a null filter is left out of the query. The
     * path is inferred (the answer's "agencies" key).
     */
    @GET("agencies")
    suspend fun getAgencies(
        @Query("authorized") authorized: Boolean?,
        @Query("deals_in[]") dealsIn: List<String>?,
    ): Response<AgenciesResponse>

    /** The latest new-car listings of the home screen; the path is inferred. */
    @GET("listings/latest_new_cars")
    suspend fun getLatestNewCars(): Response<LatestNewCarsResponse>

    /**
     * The consumer app's configuration in [language] (Syncer keeps it in the preferences); the path
     * is inferred.
     */
    @GET("config")
    suspend fun getConfig(@Query("language") language: String): Response<JsonObject>

    /**
     * The tenant's car financing rates (Syncer keeps them for the details page's financing
     * section); the path is inferred.
     */
    @GET("financing_rates")
    suspend fun getFinancingRates(): Response<FinancingRatesDto>

    /**
     * One listing's record, its answer under "listings" (the detail page's fetch,
     * FetchRecordCoroutine 0/2); the path is inferred, as the seller API's listings/{id}.
     */
    @GET("listings/{id}")
    suspend fun fetchRecord(@Path("id") id: String): Response<JsonObject>

    /**
     * The reasons of one type ("ad_complaint": the report reasons of the detail page); the path
     * and filter key are inferred, as the seller API's reasons call.
     */
    @GET("reasons")
    suspend fun fetchRecordByTerm(@Query("q[reason_type_eq]") reasonType: String): Response<ReportAdReasonsResponseDto>

    /**
     * Reports listing [listingId] for the reason [reasonSlug] (the detail page's report,
     * app.listings.ReasonSubmitCoroutine): the body is {"reason_id", "phone", "message", "email"};
     * the path is inferred (the answer's "complaint_id").
     */
    @POST("listings/{id}/complaints/{reason}")
    suspend fun submitReason(@Path("id") listingId: Int, @Path("reason") reasonSlug: String, @Body body: JsonObject): Response<SubmitAdReportResponseDto>

    /** Sends a finance lead (the fast-track request, under "lead"); the path is inferred. */
    @POST("finance_leads")
    suspend fun publishEvent(@Body body: FinanceLeadRequest): Response<FinanceLeadResponse>
}
