package app.countries

import kotlinx.serialization.json.JsonObject
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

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
}
