/*
 * Chooses one of three consumer or search calls from num and returns its Retrofit response. It is
 * a suspend function object, so it can be handed to anything that takes a suspend () ->
 * Response<*>, and no call is made until it is invoked.
 */
package app.listings

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import retrofit2.Response

internal class FetchRecordCoroutine(
    private val    num: Int,
    private val       slug: String?,
    private val       id: String,
    private val       repo: SearchRepository,
) : suspend () -> Response<*> {
    /**
     * Any num other than 0, 1 or 2, negatives included, falls through to fetchRecordByTerm.
     */
    override suspend operator fun invoke(): Response<*> = when (num) {
        0, 2 -> {
            repo.consumerServiceFactory.serviceForCountry(slug).fetchRecord(id)
        }
        1 -> {
            buildJsonObject {
                // Size 0 asks for no hits, so only the aggregation carries data, e.g.
                // {"size":0,"query":{"term":{"agency.slug":id}},"aggs":{...}}.
                put("size", JsonPrimitive(0))
                // The agency's listings (SearchTermActions 15/16 of the search part, as plain lambdas).
                putJsonObject("query") { putJsonObject("term") { put("agency.slug", id) } }
                // Their conditions, at most 2 terms of condition.slug under "agg_field"
                // (app.expr.FunctionDispatcher 23-25, as plain lambdas).
                putJsonObject("aggs") {
                    putJsonObject("agg_field") { putJsonObject("terms") { put("field", "condition.slug"); put("size", 2) } }
                }
            }.let { query ->
                repo.searchServiceFactory.let {
                    it.createService(slug).search(it.indexFor(slug), query)
                }
            }
        }
        else -> {
            repo.consumerServiceFactory.serviceForCountry(slug).fetchRecordByTerm(id)
        }
    }
}
