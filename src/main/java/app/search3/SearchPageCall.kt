/*
 * Fetches one page of 40 listings in a single search request, using tier 10 of BoolQueryBuilder
 * and the chosen sort. The body goes to the service's search call, with the country's index passed
 * as a separate argument rather than as a header line.
 */
package app.search3

import app.search4.CarSelection
import app.search4.OptionModel
import kotlinx.serialization.json.JsonObject
import retrofit2.Response
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal class SearchPageCall constructor(
    private val service: SearchFilters,
    private val page: Int,
    private val sortOrder: OptionModel,
    private val cars: List<CarSelection>,
    private val choices: List<Pair<String, String>>,
    private val ranges: Map<String, Pair<String, String>>,
    private val condition: String?
) {

    suspend operator fun invoke(): Response<JsonObject> =
        buildJsonObject {
            // Page is 1-based: page 2 starts at offset 40.
            put("from", (page.dec()) * 40)
            put("size", 40)
            putJsonArray("sort", TermLambda(service, sortOrder, 1))
            put("track_total_hits", true)
            putJsonObject(
                "query",
                BoolQueryBuilder(cars, choices, ranges, condition, service, 10)
            )
        }.let {
            service.searchService.search(
                index = service.appConfigurationProvider.getCountryConfig().searchIndex(),
                body = it
            )
        }
}
