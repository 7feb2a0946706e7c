package app.search3

import app.search4.OptionModel
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Runs one single-index search for a page of 40 listings. It uses the same query builder with
 * position 10.
 */
internal class SearchPageCall constructor(
    private val service: SearchFilters,
    private val page: Int,
    private val sortOrder: OptionModel,
    private val filters: List<ListingFilter?>,
    private val mustClauses: List<SearchViewModel.Payload>,
    private val params: Map<String, List<OptionModel>>?,
    private val queryText: String
) {

    suspend operator fun invoke(): SearchResponse =
        buildJsonObject {
            // Page 1 starts at 0 and page 2 at 40. A page below 1 would give a negative offset.
            put("from", (page.dec()) * 40)
            put("size", 40)
            putJsonArray("sort") { sort(service, sortOrder) }
            // Asks for an exact hit count rather than one capped by the search engine's default
            // limit.
            put("track_total_hits", true)
            putJsonObject(
                "query",
                BoolQueryBuilder(
                    filters = filters,
                    mustClauses = mustClauses,
                    params = params,
                    queryText = queryText,
                    service = service,
                    position = 10
                )
            )
        }.let {
            service.searchService.search(
                index = service.appConfigurationProvider.configuration().searchIndex(),
                body = it
            )
        }
}
