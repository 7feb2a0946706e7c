/*
 * Sends two searches against one index in a single multiSearch request and returns the raw JSON
 * response. Both queries share from, size, sort and filter, and differ only in the number passed
 * to BoolQueryBuilder and in their sort array.
 */
package app.listings

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.serialization.json.JsonObject
import retrofit2.Response

internal class IndexQueryCoroutine(
    private val       from: Int,
    private val     size: Int,
    private val   index: String?,
    private val        sort: String,
    private val filter: String,
    private val    repo: SearchRepository,
) : suspend () -> Response<JsonObject> {
    override suspend operator fun invoke(): Response<JsonObject> {
        // The resolved name goes into the header, while createService still receives the raw index
        // argument.
        val indexName: String = repo.searchServiceFactory.indexFor(index)
        // The same header line precedes both queries of the request body.
        val header = buildJsonObject {
            put("index", indexName)
        }
        // Each element becomes one line, and the postfix also ends the last one, so the body is
        // four newline-terminated lines in header, query, header, query order.
        return listOf(
            header,
            buildJsonObject {
                // from and size reach only BoolQueryBuilder; each query here always returns at
                // most its first 10 hits.
                put("size", 10)
                put("from", 0)
                // The first query passes 1 to BoolQueryBuilder and sorts by latest application date.
                putJsonObject("query", BoolQueryBuilder(from, size, 1, sort, filter))
                putJsonArray("sort", JsonClauseBuilder.LATEST_DATE_SORT)
            },
            header,
            buildJsonObject {
                put("size", 10)
                put("from", 0)
                putJsonObject("query", BoolQueryBuilder(from, size, 3, sort, filter))
                putJsonArray("sort", JsonClauseBuilder.SECONDARY_LATEST_DATE_SORT)
            })
            .joinToString(
                separator = "\n",
                postfix = "\n",
                transform = JsonToStringFunction.TO_STRING,
            )
            .toRequestBody("application/json".toMediaType())
            .let {
                repo.searchServiceFactory.createService(index).multiSearch(it)
            }
    }
}
