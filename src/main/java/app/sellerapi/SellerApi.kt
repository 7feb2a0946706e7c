package app.sellerapi

import kotlinx.serialization.json.JsonObject
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The search index API that Syncer reads the catalogue from (makes, models, trims and locations);
 * ProviderFactory id 44 builds it on the API host with the search module's Basic credentials and
 * API key.
 */
interface SellerApi {
    /**
     * Multi search: the body is newline-delimited JSON, an index line then a query line per search;
     * the answer holds one entry per search under "responses".
     */
    @POST("_msearch")
    suspend fun search(@Body body: RequestBody): Response<JsonObject>
}
