package app.listings

import app.expr.FunctionDispatcher
import app.search.SearchTermActions
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonObject

/**
 * Runs one of three fetches selected by num; callers pass the invocation itself as a suspend
 * lambda.
 */
internal class FetchRecordCoroutine(
    private val    num: Int,
    private val       slug: String,
    private val       id: String,
    private val       repo: SearchRepository,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = when (num) {
        // Both 0 and 2 fetch the record by id through the consumer service.
        0, 2 -> {
            repo.consumerServiceFactory.create(slug).fetchRecord(id)
        }
        1 -> {
            // size 0 asks for aggregation results only, with no hits returned.
            buildJsonObject {
                put("size", JsonPrimitive(0))
                putJsonObject("query", SearchTermActions(id, 15))
                putJsonObject("aggs", FunctionDispatcher(23))
            }.let { query ->
                repo.searchServiceFactory.let {
                    it.create(slug).search(it.indexNameOf(slug), query)
                }
            }
        }
        else -> {
            repo.consumerServiceFactory.create(slug).fetchRecordByTerm(id)
        }
    }
}
