/*
 * Sits between a search flow and its consumer, turning each raw search Result into a Result that
 * holds a sorted list of ListingModel. Loading passes through unchanged and an Error is rewrapped
 * with its exception. A Success is decoded, filtered by price around targetValue, converted and
 * sorted, then sent downstream in a single emit.
 */
package app.listings

import android.util.Log
import app.dto.ListingModelDto
import app.listing.ListingModel
import app.listing.toListingModel
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

internal class SearchHitMapper(
    private val                downstream: FlowCollector<Result<List<ListingModel>>>,
    private val                 repo: SearchRepository,
    private val targetValue: Long,
) : FlowCollector<Result<*>> {

    public override suspend fun emit(value: Result<*>) = downstream.emit(
        when (value) {
            Loading -> Loading
            is Error  -> Error(value.exception)

            is Success -> {
                // A hit whose _source is not a JsonObject, or whose decoding throws, maps to null
                // and is dropped; a missing hits or hits.hits gives an empty list rather than an
                // error.
                val json = repo.json
                val listings: List<ListingModelDto> =
                    (value.data as JsonObject).jsonObject["hits"]
                        ?.jsonObject?.get("hits")
                        ?.jsonArray
                        ?.mapNotNull { item ->
                            if (item.jsonObject["_source"] is JsonObject) {
                                try {
                                    json.decodeFromJsonElement(
                                        ListingModelDto.serializer(),
                                        item.jsonObject["_source"]!!,
                                    )
                                } catch (e: SerializationException) {
                                    // Only serialization failures are logged; an
                                    // IllegalArgumentException is dropped without a log entry.
                                    Log.d("Debug_", e.message ?: "")
                                    null
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                            } else {
                                null
                            }
                        } ?: emptyList()
                // Keeps only listings whose value lies within 25% of the target value.
                listings
                    .filter {
                        // The bounds are inclusive: with targetValue 20000 the window runs from
                        // 15000 to 25000, so a price of 25000 stays and 26000 is dropped. A null
                        // price counts as 0.0 and is dropped unless targetValue is 0.
                        val low = 0.75 * targetValue
                        val high = targetValue * 1.25
                        val price = it.price?.toDouble() ?: 0.0
                        low <= price && price <= high
                    }
                    .map {
                        // Each kept listing becomes a ListingModel in the user's language before
                        // sorting.
                        it.toListingModel(repo.userManager.getKey())
                    }
                    .sortedWith(WindowComparator(targetValue))
                    .let {
                        Success(it)
                    }
            }
        }
    )
}
