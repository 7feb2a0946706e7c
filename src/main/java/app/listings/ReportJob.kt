package app.listings

import app.coroutines.ResponseMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * The detail page's make-and-year price figures: the listings of make [statusKey] and year [id]
 * in the listings index of country [title], as the "stats" of their prices; the collector gets
 * Loading, then the answer as a Result of BoxResponse<MemberReportStats> (ResponseMapper 23).
 */
internal class ReportJob(
    private val id: Int,
    private val title: String?,
    private val statusKey: String,
    private val repository: SearchRepository,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, flag: Any?) {
        // Unlike the Kotlin `is` check, this cast throws if flag is null or not a Boolean.
        flag as Boolean
        // The count is incremented before the request runs, so failed requests are counted too.
        repository.reportCount++
        val flow = repository.serviceExecutor.executeAsFlow {
            repository.searchServiceFactory.let { it.createService(title).search(it.indexFor(title), priceStatsQuery(SlugJsonBlock(statusKey, 1), ListingQueryWriter(id, 9))) }
        }
        flow.collect(ResponseMapper(collector, 23))
    }
}

/**
 * An aggregation-only query (size 0) of the listings that match every term: the "stats" (count,
 * min, max, avg) of their prices under "agg_field".
 */
internal fun priceStatsQuery(vararg terms: (JsonObjectBuilder) -> Unit) = buildJsonObject {
    put("size", 0)
    putJsonObject("query") { putJsonObject("bool") { putJsonArray("filter") { terms.forEach { addJsonObject(it) } } } }
    putJsonObject("aggs") { putJsonObject("agg_field") { putJsonObject("stats") { put("field", "price") } } }
}
