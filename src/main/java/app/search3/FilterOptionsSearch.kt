package app.search3

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * The search's filter options in one multi-search request of five aggregation-only queries, in the
 * order ResponseMapper kind 0 reads their responses: the fuel types, colours, transmissions, specs
 * and badges that the listings hold (TermsQueryBuilder 24 to 28 each write one "agg_field": its
 * values paged 100 at a time, with one listing's fields of each value). Each query is preceded by
 * its index header line, as in AggregationSearch.
 */
internal class FilterOptionsSearch(private val service: SearchFilters) {
    suspend operator fun invoke(): Response<JsonObject> =
        (24..28).flatMap { kind ->
            listOf(
                buildJsonObject { put("index", service.appConfigurationProvider.getCountryConfig().searchIndex()) },
                buildJsonObject {
                    put("size", 0)
                    putJsonObject("aggs", TermsQueryBuilder(kind))
                }
            )
        }.joinToString(separator = "\n", postfix = "\n")
            .toRequestBody("application/json".toMediaType())
            .let { service.searchService.multiSearch(it) }
}
