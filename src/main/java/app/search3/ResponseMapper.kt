/*
 * Maps each value from an upstream flow and passes the result on to a wrapped collector, with the
 * mapping chosen by kind. Kind 0 turns a multi-search JSON reply into DynamicFilters, using the
 * filter values already held in context when the reply is missing or not yet ready. Kind 1 turns
 * an agencies reply into featured dealers. Any other kind turns a search-hits JSON reply into
 * suggestions. Every branch casts the value to Result, and each emit call leads to exactly one
 * emit on delegate.
 */
package app.search3

import android.util.Log
import app.dto.ExteriorColorDto
import app.dto.FuelTypeDto
import app.dto.SpecDto
import app.dto.TransmissionDto
import app.error.ErrorFactory
import app.listing.ListingBadge
import app.mapper.getLocalized
import app.mapper.toExteriorColor
import app.mapper.toFuelType
import app.mapper.toSpec
import app.mapper.toTransmission
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.search4.DynamicFilters
import app.search4.FeaturedDealer
import app.search4.SearchSuggestion
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import service.consumer.model.AgenciesResponse

/**
 * kind is fixed for the life of the instance, and no mutable state is kept, so each emitted value
 * is mapped on its own.
 */
class ResponseMapper(
    private val delegate: FlowCollector<Any?>,
    private val context: SearchFilters,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a Result throws ClassCastException here, and delegate never
                // receives anything for it.
                val result = value as Result<*>
                val conf = context.configuration
                // Loading is matched as a single value and Error by its type; both use the
                // four-argument DynamicFilters form built from the current context values.
                val filters = when (result) {
                    is Error, Loading -> DynamicFilters(context.fuelTypes, context.colors, context.transmissions, conf.bodyTypes.filterNotNull())
                    is Success -> {
                        // data must be a JsonObject or the cast throws; a missing "responses" key
                        // falls through to the branch that sets specs and badges to empty.
                        val responses = (result.data as JsonObject)["responses"]?.jsonArray
                        if (responses == null) {
                            // Unlike the Error and Loading case, specs and badges are given here
                            // explicitly as empty lists.
                            DynamicFilters(
                                context.fuelTypes,
                                context.colors,
                                context.transmissions,
                                conf.bodyTypes.filterNotNull(),
                                emptyList(),
                                emptyList(),
                            )
                        } else {
                            // Responses come in the order fuel types, colors, transmissions, specs, badges;
                            // a missing response keeps the current values.
                            val fuelTypes = responses.getOrNull(0)?.let { response ->
                                response.jsonObject["aggregations"]?.jsonObject?.get("agg_field")?.jsonObject?.get("buckets")?.jsonArray?.mapNotNull { bucket ->
                                    bucket.jsonObject["model"]?.jsonObject?.get("hits")?.jsonObject?.get("hits")?.jsonArray?.firstOrNull()?.jsonObject?.get("_source")?.jsonObject?.get("fuel_type")
                                }?.mapNotNull {
                                    // A bucket whose fuel_type fails to decode is dropped, and the
                                    // other buckets are kept. The context fallback below applies
                                    // only when response index 0 is absent. If the response is
                                    // present but any step of the aggregation path is missing,
                                    // orEmpty yields an empty list instead.
                                    runCatching {
                                        context.json.decodeFromJsonElement(
                                            FuelTypeDto.serializer(), it
                                        )
                                    }.getOrNull()
                                }.orEmpty().map {
                                    // The user key is read again for each element and passed to
                                    // the conversion.
                                    it.toFuelType(context.userManager.getKey())
                                }
                            } ?: context.fuelTypes

                            // Each bucket contributes at most one value: the exterior_color from
                            // the _source of its first hit.
                            val exteriorColors = responses.getOrNull(1)?.let { response ->
                                response.jsonObject["aggregations"]?.jsonObject?.get("agg_field")?.jsonObject?.get("buckets")?.jsonArray?.mapNotNull { bucket ->
                                    bucket.jsonObject["model"]?.jsonObject?.get("hits")?.jsonObject?.get("hits")?.jsonArray?.firstOrNull()?.jsonObject?.get("_source")?.jsonObject?.get("exterior_color")
                                }?.mapNotNull {
                                    runCatching {
                                        context.json.decodeFromJsonElement(
                                            ExteriorColorDto.serializer(), it
                                        )
                                    }.getOrNull()
                                }.orEmpty().map {
                                    it.toExteriorColor(context.userManager.getKey())
                                }
                            } ?: context.colors

                            // Transmissions follow the same path as fuel types, and fall back to
                            // context.transmissions when the responses array has fewer than three
                            // entries.
                            val transmissions = responses.getOrNull(2)?.let { response ->
                                response.jsonObject["aggregations"]?.jsonObject?.get("agg_field")?.jsonObject?.get("buckets")?.jsonArray?.mapNotNull { bucket ->
                                    bucket.jsonObject["model"]?.jsonObject?.get("hits")?.jsonObject?.get("hits")?.jsonArray?.firstOrNull()?.jsonObject?.get("_source")?.jsonObject?.get("transmission")
                                }?.mapNotNull {
                                    runCatching {
                                        context.json.decodeFromJsonElement(
                                            TransmissionDto.serializer(), it
                                        )
                                    }.getOrNull()
                                }.orEmpty().map {
                                    it.toTransmission(context.userManager.getKey())
                                }
                            } ?: context.transmissions

                            // Specs have no context fallback, so a missing response yields an
                            // empty list. For example, a responses array of size 2 gives decoded
                            // fuel types and colors, context transmissions, and empty specs and
                            // badges.
                            val specs = responses.getOrNull(3)?.let { response ->
                                response.jsonObject["aggregations"]?.jsonObject?.get("agg_field")?.jsonObject?.get("buckets")?.jsonArray?.mapNotNull { bucket ->
                                    bucket.jsonObject["model"]?.jsonObject?.get("hits")?.jsonObject?.get("hits")?.jsonArray?.firstOrNull()?.jsonObject?.get("_source")?.jsonObject?.get("spec")
                                }?.mapNotNull {
                                    runCatching {
                                        context.json.decodeFromJsonElement(
                                            SpecDto.serializer(), it
                                        )
                                    }.getOrNull()
                                }.orEmpty().map {
                                    it.toSpec(context.userManager.getKey())
                                }
                            }.orEmpty()
                            // The language key is read once here and shared by all badges.
                            val badges = responses.getOrNull(4)?.let { response ->
                                val lang = context.userManager.getKey()
                                // Buckets with a missing or blank slug are skipped, so every badge
                                // has a non-blank slug.
                                response.jsonObject["aggregations"]?.jsonObject?.get("agg_field")?.jsonObject?.get("buckets")?.jsonArray?.mapNotNull { bucket ->
                                    val slug =
                                        bucket.jsonObject["key"]?.jsonObject?.get("slug")?.jsonPrimitive?.contentOrNull?.takeUnless { it.isBlank() }
                                            ?: return@mapNotNull null

                                    // Looks in the first hit's badges array for the entry whose
                                    // slug equals the bucket key's slug. If no entry matches,
                                    // badgeSource is null and both titles below are null.
                                    val badgeSource =
                                        bucket.jsonObject["model"]?.jsonObject?.get("hits")?.jsonObject?.get("hits")?.jsonArray?.firstOrNull()?.jsonObject?.get("_source")?.jsonObject?.get("badges")?.jsonArray?.map { it.jsonObject }?.find { it["slug"]?.jsonPrimitive?.contentOrNull == slug }
                                    val title = badgeSource?.get("title")?.jsonPrimitive?.contentOrNull
                                    val titleL1 = badgeSource?.get("title_l1")?.jsonPrimitive?.contentOrNull
                                    // The badge keeps the bucket's slug even when no matching
                                    // source entry supplied a title.
                                    ListingBadge(
                                        title = getLocalized(title, titleL1, lang), slug = slug,
                                    )
                                }
                            }.orEmpty()
                            // Body types always come from the configuration with null entries
                            // removed, whatever the reply contained.
                            DynamicFilters(fuelTypes, exteriorColors, transmissions, conf.bodyTypes.filterNotNull(), specs, badges)
                        }
                    }

                }
                // Exactly one DynamicFilters is emitted per upstream value, including for Loading
                // and Error.
                delegate.emit(filters)
            }

            1 -> {
                val result = value as Result<*>
                // Loading is passed on unchanged. An Error is rebuilt through ErrorFactory using
                // its own exception, so downstream sees a Result in every case.
                val mapped = when (result) {
                    Loading -> Loading
                    is Error -> ErrorFactory.create(result.exception, "exception", result.exception)
                    is Success -> {
                        // data must be an AgenciesResponse or the cast throws.
                        val body = result.data as AgenciesResponse
                        // Null agencies give an empty list. When the key is "l1", nameL1 is used
                        // if it is neither null nor empty, and otherwise name is used. For
                        // example, nameL1 null with name "Auto" gives "Auto".
                        val agencies = body.agencies?.map { agency ->
                            FeaturedDealer(
                                id = agency.id,
                                name = if (context.userManager.getKey() == "l1") agency.nameL1.takeIf { name -> !name.isNullOrEmpty() } ?: agency.name.orEmpty() else agency.name.orEmpty(),
                                agencyLogo = agency.agencyLogo,
                                slug = agency.slug
                            )
                        }.orEmpty()
                        // The list is wrapped in Success even when it is empty.
                        Success(agencies)
                    }
                }
                delegate.emit(mapped)
            }

            else -> {
                val result = value as Result<*>
                // Loading and Error are handled the same way as in kind 1.
                val mapped = when (result) {
                    Loading -> Loading
                    is Error -> ErrorFactory.create(result.exception, "exception", result.exception)
                    is Success -> {
                        // Calling jsonObject on a JsonObject returns the same object, so this line
                        // only needs the cast to hold.
                        val payload = result.data as JsonObject
                        // If the outer or inner "hits" is missing, hitsArray is null and the
                        // suggestions list is empty.
                        val hitsArray = payload.jsonObject["hits"]?.jsonObject?.get("hits")?.jsonArray
                        val suggestions = hitsArray?.mapNotNull { element ->
                            val source = element.jsonObject["_source"]
                            // Hits whose _source is absent or not an object are dropped.
                            if (source is JsonObject) {
                                try {
                                    context.json.decodeFromJsonElement(SearchSuggestion.serializer(), source)
                                } catch (ex: SerializationException) {
                                    Log.d("Debug_", ex.message.orEmpty())
                                    null
                                } catch (ex: IllegalArgumentException) {
                                    null
                                }
                            } else {
                                null
                            }
                        }.orEmpty()
                        // Only hits that decoded successfully are included, in their original
                        // order.
                        Success(suggestions)
                    }
                }
                // Like the other branches, this forwards exactly one mapped Result per upstream
                // value.
                delegate.emit(mapped)
            }
        }
    }
}
