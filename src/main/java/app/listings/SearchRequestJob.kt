/*
 * Sends one search for up to 12 listings in the index that indexFor picks for [query], ranked by
 * how close their price is to [value] with listing [filterId] excluded, and returns Retrofit's raw
 * Response.
 */
package app.listings

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import retrofit2.Response

internal class SearchRequestJob(
    private val filterId: Int,
    private val value: Long,
    private val query: String?,
    private val repository: SearchRepository,
) : suspend () -> Response<JsonObject> {
    override suspend operator fun invoke(): Response<JsonObject> {
        val campaignPayload = buildJsonObject {
            put("size", 12)
            // Variant 1 of FunctionScoreQuery wraps the body under "function_score", as the
            // "query" key needs.
            putJsonObject("query", FunctionScoreQuery(filterId, value, 1))
            putJsonArray("sort", JsonClauseBuilder.SCORE_SORT)
        }
        return repository.searchServiceFactory.createService(query).search(
            index = repository.searchServiceFactory.indexFor(query),
            body = campaignPayload
        )
    }
}
