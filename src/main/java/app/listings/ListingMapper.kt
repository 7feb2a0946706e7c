/*
 * Reshapes each value from an upstream flow before passing it downstream, and kind, fixed per
 * instance, chooses the branch. Kinds 0 and 3 turn a Result holding a response object into one
 * listing model, and kind 0 first lifts chosen dynamic fields to the top level. Kind 6 maps report
 * reasons to domain objects, and the last branch builds a listing list from two search responses.
 * Kinds 1, 2, 4, 5 and 7 forward a Boolean only while a repository counter stays at 3 or below.
 * Loading passes through and Error is rebuilt from its exception.
 */
package app.listings

import android.util.Log
import app.domain.ReasonsDomain
import app.domain.ReportAdReasonsDomain
import app.dto.ListingModelDto
import app.listing.toListingModel
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import service.consumer.model.ReportAdReasonsResponseDto

internal class ListingMapper(val downstream: FlowCollector<Any?>, val repository: SearchRepository, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> downstream.emit(when (val result = value as Result<JsonObject>) {
        Loading -> Loading
        is Error -> Error(result.exception)
        is Success -> {
            val data = result.data
            // Fails with IllegalStateException when the key is absent, and the jsonObject accessor
            // throws IllegalArgumentException when the value is not an object.
            val listingObj = checkNotNull(data["listings"]) { "Missing 'listings' key in response" }.jsonObject
            // Copy selected dynamic fields to the top level when the listing lacks them
            val merged = listingObj["dynamic_fields"]?.let { df ->
                val dfObj = df.jsonObject
                val topLevelFields = listOf(
                    "make", "model", "year", "condition", "body_type", "fuel_type", "transmission",
                    "exterior_color", "has_whatsapp", "km", "power", "imported"
                )
                // With no dynamic_fields key the listing object is decoded unchanged.
                buildJsonObject {
                    listingObj.forEach { (k, v) -> put(k, v) }
                    // Top-level values win: if the listing has year and dynamic_fields has year
                    // and km, only km is copied.
                    topLevelFields.forEach { field ->
                        if (!listingObj.containsKey(field) && dfObj.containsKey(field)) {
                            put(field, dfObj[field]!!)
                        }
                    }
                }
            } ?: listingObj
            val dto = repository.json.decodeFromJsonElement(ListingModelDto.serializer(), merged)
            val lang = repository.userManager.getKey()
            Success(dto.toListingModel(lang))
        }
    })
            1 -> {
                val flag = value as Boolean
                // With attemptCount at 3 the flag is emitted; at 4 or more it is dropped and this
                // collector emits nothing for it.
                if (repository.attemptCount <= 3) downstream.emit(flag)
            }
            2 -> {
                val flag = value as Boolean
                if (repository.searchCount <= 3) downstream.emit(flag)
            }
            3 -> downstream.emit(when (val result = value as Result<JsonObject>) {
        Loading -> Loading
        is Error -> Error(result.exception)
        is Success -> {
            val data = result.data
            val listingObj = checkNotNull(data["listings"]) { "Missing 'listings' key in response" }.jsonObject
            val dto = repository.json.decodeFromJsonElement(ListingModelDto.serializer(), listingObj)
            val lang = repository.userManager.getKey()
            Success(dto.toListingModel(lang))
        }
    })
            4 -> {
                val flag = value as Boolean
                if (repository.reportCount <= 3) downstream.emit(flag)
            }
            5 -> {
                val flag = value as Boolean
                if (repository.statsCount <= 3) downstream.emit(flag)
            }
            6 -> downstream.emit(when (val result = value as Result<ReportAdReasonsResponseDto>) {
        Loading -> Loading
        is Error -> Error(result.exception)
        is Success -> {
            val dto = result.data
            val lang = repository.userManager.getKey()
            // A reason's nameL1 replaces name only when the language key is l1 and nameL1 is
            // non-empty.
            val mappedReasons = dto.reasons.map { reason ->
                val translatedName = if (lang == "l1" && !reason.nameL1.isNullOrEmpty()) reason.nameL1 else reason.name
                ReasonsDomain(id = reason.id, name = translatedName, slug = reason.slug, textRequired = reason.textRequired)
            }
            Success(ReportAdReasonsDomain(reasons = mappedReasons))
        }
    })
            7 -> {
                val flag = value as Boolean
                if (repository.listingCount <= 3) downstream.emit(flag)
            }
            else -> downstream.emit(when (val result = value as Result<JsonObject>) {
        Loading -> Loading
        is Error -> Error(result.exception)
        is Success -> {
            // When responses is missing, both lists come back empty and the result is an empty
            // Success list.
            val responses = result.data.jsonObject["responses"]?.jsonArray
            // Reads hits.hits of the response at index, or returns an empty list if any step is
            // missing; hits without an object _source or that fail to decode are skipped.
            fun parseListings(index: Int): MutableList<ListingModelDto> {
                val hits = responses?.getOrNull(index)?.jsonObject
                    ?.get("hits")?.jsonObject
                    ?.get("hits")?.jsonArray ?: return mutableListOf()
                return hits.mapNotNull { element ->
                    val source = element.jsonObject["_source"]?.takeIf { it is JsonObject } ?: return@mapNotNull null
                    try {
                        repository.json.decodeFromJsonElement(ListingModelDto.serializer(), source)
                    } catch (e: SerializationException) {
                        Log.d("Debug_", e.message ?: "")
                        null
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }.toMutableList()
            }
            val sameModel = parseListings(0)
            val extended = parseListings(1)
            val shuffledSameModel = sameModel.take(10)
            // usedIds covers every listing of the first response, not only the ten kept, so a
            // duplicate past the tenth is still excluded from the second.
            val usedIds = sameModel.map { it.id }.toSet()
            // Other hits not already among the same-model ones fill the result up to 12
            val remaining = extended.filter { it.id !in usedIds }.take(12 - shuffledSameModel.size)
            // Second-response listings come first in the list, followed by the first-response
            // ones.
            val allDtos = (remaining + shuffledSameModel).map { dto ->
                dto.toListingModel(repository.userManager.getKey())
            }
            Success(allDtos)
        }
    })
        }
    }
}
