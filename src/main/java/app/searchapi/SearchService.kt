package app.searchapi

import kotlinx.serialization.json.JsonObject
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The listings search API (the search module, an Elasticsearch endpoint) on the country's listing
 * base URL; ProviderFactory builds it with the search module's credentials. Answers are the search
 * JSON itself, which SearchResultCollector reads ("hits", or "responses" for a multi search).
 */
interface SearchService {
    /** One search of [index]: the answer holds the total and the hits, each with its "_source". */
    @POST("{index}/_search")
    suspend fun search(@Path("index") index: String, @Body body: JsonObject): Response<JsonObject>

    /**
     * Multi search: the body is newline-delimited JSON, an index line then a query line per search;
     * the answer holds one entry per search under "responses".
     */
    @POST("_msearch")
    suspend fun multiSearch(@Body body: RequestBody): Response<JsonObject>
}
