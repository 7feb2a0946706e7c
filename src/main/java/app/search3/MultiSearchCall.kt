/*
 * Fetches one page of listings as three sub-searches sent in a single multi-search request. The
 * sub-searches share the sort and the filter inputs, but each passes a different tier number (1, 2
 * or 3) to BoolQueryBuilder and uses its own page size of 5, 15 or 20. The three bodies are built
 * first, then interleaved with index headers and joined into newline-delimited text for the
 * service's multiSearch call.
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class MultiSearchCall constructor(
    private val service: SearchFilters,
    private val page: Int,
    private val sortOrder: OptionModel,
    private val cars: List<CarSelection>,
    private val choices: List<Pair<String, String>>,
    private val ranges: Map<String, Pair<String, String>>,
    private val condition: String?
) {

    suspend operator fun invoke(): Response<JsonObject> =
        buildList {
            add(
                buildJsonObject {
                    // The offset is (page − 1) × size, so page is 1-based: page 3 gives from 10
                    // here, 30 for the second query and 40 for the third. Page 0 would give a
                    // negative offset.
                    put("from", (page.dec()) * 5)
                    put("size", 5)
                    putJsonArray("sort", TermLambda(service, sortOrder, 1))
                    // track_total_hits asks for an exact hit count rather than a capped one;
                    // SearchResultCollector sums these counts across the three responses.
                    put("track_total_hits", true)
                    putJsonObject(
                        "query",
                        BoolQueryBuilder(cars, choices, ranges, condition, service, 1)
                    )
                }
            )

            add(
                buildJsonObject {
                    put("from", (page.dec()) * 15)
                    put("size", 15)
                    putJsonArray("sort", TermLambda(service, sortOrder, 1))
                    put("track_total_hits", true)
                    putJsonObject(
                        "query",
                        BoolQueryBuilder(cars, choices, ranges, condition, service, 2)
                    )
                }
            )
            add(
                buildJsonObject {
                    put("from", (page.dec()) * 20)
                    put("size", 20)
                    putJsonArray("sort", TermLambda(service, sortOrder, 1))
                    put("track_total_hits", true)
                    putJsonObject(
                        "query",
                        BoolQueryBuilder(cars, choices, ranges, condition, service, 3)
                    )
                }
            )
        }.let { queries ->
            // Multi-search body: an index header line before each query, newline-delimited.
            val index = service.appConfigurationProvider.getCountryConfig().searchIndex()
            buildList {
                // queries[0], [1] and [2] are placed in build order, so response entry i
                // corresponds to the query built with tier i + 1.
                add(buildJsonObject { put("index", index) } )
                add(
                    queries[0]
                )
                add(buildJsonObject { put("index", index) } )
                add(
                    queries[1]
                )
                add(buildJsonObject { put("index", index) } )
                add(
                    queries[2]
                )
            }
        }.joinToString(
            separator = "\n",
            postfix = "\n"
        ).toRequestBody("application/json".toMediaType())
            .let { service.searchService.multiSearch(it) }
}
