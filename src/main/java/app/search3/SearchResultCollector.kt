/*
 * Turns raw search responses into a total count and a list of listing models, and forwards the
 * result to the upstream collector. It acts as a FlowCollector of Result<Any?>, and mode chooses
 * how a success body is read. Mode 0 reads a multi-search reply with three entries; any other mode
 * reads a single search reply. In both cases each hit's _source is decoded, listings whose id is
 * in excludedIds are dropped, and the rest are mapped with the current user key.
 */
package app.search3

import android.util.Log
import app.dto.ListingModelDto
import app.listing.ListingModel
import app.listing.toListingModel
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class SearchResultCollector(
    private val upstream:
    FlowCollector<Result<Pair<Int, List<ListingModel>>>>,
    private val service: SearchFilters,
    private val excludedIds: Set<Int>,
    private val mode: Int
) : FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        when (mode) {
            // Multi-search response: totals and hits of the three sub-searches are combined.
            CUSTOM_SEARCH -> {
                upstream.emit(
                    value.map { body -> val response = body as JsonObject
                        response["responses"]
                            ?.jsonArray
                            ?.let { responses ->
                                val firstTotal = responses.getOrNull(0)?.jsonObject?.get("hits")?.jsonObject
                                    ?.get("total")?.jsonObject?.get("value")?.jsonPrimitive?.intOrNull ?: 0
                                val secondTotal = responses.getOrNull(1)?.jsonObject?.get("hits")?.jsonObject
                                    ?.get("total")?.jsonObject?.get("value")?.jsonPrimitive?.intOrNull ?: 0
                                val thirdTotal = responses.getOrNull(2)?.jsonObject?.get("hits")?.jsonObject
                                    ?.get("total")?.jsonObject?.get("value")?.jsonPrimitive?.intOrNull ?: 0
                                val totalItems = firstTotal + secondTotal + thirdTotal
                                val firstHits = responses.getOrNull(0)?.jsonObject?.get("hits")?.jsonObject
                                    ?.get("hits")?.jsonArray ?: emptyList()
                                val secondHits = responses.getOrNull(1)?.jsonObject?.get("hits")?.jsonObject
                                    ?.get("hits")?.jsonArray ?: emptyList()
                                val thirdHits = responses.getOrNull(2)?.jsonObject?.get("hits")?.jsonObject
                                    ?.get("hits")?.jsonArray ?: emptyList()
                                // The merged list puts the third response's hits first, then the
                                // second's, then the first's. The total is the server's sum and is
                                // not reduced for hits that are dropped during decoding.
                                totalItems to (thirdHits + (secondHits + firstHits))
                                    .mapNotNull { hit ->
                                        hit.jsonObject["_source"]?.let { source ->
                                            runCatching {
                                                // A hit whose _source fails to decode is logged and
                                                // skipped rather than failing the whole result. An
                                                // excluded id yields null, which mapNotNull also
                                                // drops.
                                                service.json.decodeFromJsonElement(ListingModelDto.serializer(), source)
                                                    .takeUnless { listing -> excludedIds.contains(listing.id) }
                                            }.onFailure { error -> Log.d("Debug_", error.message.orEmpty()) }.getOrNull()
                                        }
                                    }
                                    .map { listing -> listing.toListingModel(service.userManager.getKey()) }
                            } ?: (0 to emptyList())
                    }
                )
            }
            else -> {
                upstream.emit(
                    service.run {
                        value.map { body -> val response = body as JsonObject
                            // Single-search reply: the same missing-field defaults apply, giving 0
                            // and an empty list when hits is absent.
                            val totalItems = response["hits"]?.jsonObject?.get("total")?.jsonObject
                                ?.get("value")?.jsonPrimitive?.intOrNull ?: 0
                            val hits = response["hits"]?.jsonObject?.get("hits")?.jsonArray ?: emptyList()
                            totalItems to hits
                                .mapNotNull { hit ->
                                    hit.jsonObject["_source"]?.let { source ->
                                        runCatching {
                                            json.decodeFromJsonElement(ListingModelDto.serializer(), source)
                                                .takeUnless { listing -> excludedIds.contains(listing.id) }
                                        }.onFailure { error -> Log.d("Debug_", error.message.orEmpty()) }.getOrNull()
                                    }
                                }
                                .map { listing -> listing.toListingModel(userManager.getKey()) }
                        }
                    }
                )
            }
        }
    }

    /** The success value mapped by [transform]; Loading and Error pass through unchanged. */
    private inline fun <R> Result<Any?>.map(transform: (Any?) -> R): Result<R> =
        if (this is Success) Success(transform(data)) else this as Result<R>

    private companion object {
        // Mode 0 selects the multi-search branch; every other value falls through to the
        // single-search branch.
        const val CUSTOM_SEARCH = 0
    }
}
