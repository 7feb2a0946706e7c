/*
 * Sends one multi-search request that carries three queries against the country's search index.
 * Each query is a pair of JSON objects, a header and then a body, and the pairs are joined one per
 * line into the request body passed to the repository's search service.
 */
package app.garteria

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class MultiSearchLambda(
    private val repository: SearchRepository
) {

    suspend operator fun invoke(): Response<JsonObject> {

        // Six slots hold three header/body pairs in order: even indices are headers and odd
        // indices are bodies, because each header must come right before its query.
        val payload = arrayOfNulls<JsonObject>(6).apply {

            // Header line shared by every query of the multi-search body
            val index = buildJsonObject {
                put(
                    "index",
                    repository.appConfigurationProvider.getCountryConfig().searchIndex()
                )
            }

            this[0] = index
            this[1] = buildJsonObject {
                // The first query returns at most 5 hits starting from the first result, while the
                // other two queries each return at most 12.
                put("size", 5)
                put("from", 0)
                putJsonObject("query", SearchQueryBuilder.carSearchQueryFactory)
                putJsonArray("sort", SearchQueryBuilder.carFilterStateFactory)
            }

            this[2] = index
            this[3] = buildJsonObject {
                put("size", 12)
                put("from", 0)
                putJsonObject("query", SearchQueryBuilder.carFilterStateReducer)
                putJsonArray("sort", SearchQueryBuilder.carFilterRetryHandler)
            }

            this[4] = index
            this[5] = buildJsonObject {
                put("size", 12)
                put("from", 0)
                putJsonObject("query", SearchQueryBuilder.jobWorkDuration)
                putJsonArray("sort", SearchQueryBuilder.jobBenefit)
            }
        }

        // Each object goes on its own line, and the postfix also ends the body with a newline, so
        // the six objects give six lines that each end in "\n".
        val body = payload.joinToString(
            separator = "\n",
            postfix = "\n"
        ) { it.toString() }.toRequestBody("application/json".toMediaType())

        return repository.searchService.multiSearch(body)
    }
}
