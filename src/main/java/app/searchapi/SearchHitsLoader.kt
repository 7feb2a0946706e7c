/*
 * Decodes a positional multi-search JSON response into entities and replaces stored data with them
 * on the owner's dispatcher. Kind 0 handles positions 0 to 2 in order, decoding makes, models and
 * variants; any other kind handles position 3, locations. A null response or a missing position
 * skips only that step.
 */
package app.searchapi

import app.catalog.db.MetricBatchWriter
import dto.LocationDTO
import dto.MakeDto
import dto.ModelDto
import dto.VariantDto
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/** Parses search hits and stores them. */
class SearchHitsLoader(
    private val response: JsonArray?,
    private val owner: Syncer,
    private val kind: Int,
) {
    /**
     * Steps run one after another, each waiting for its write to finish; an exception thrown by a
     * write stops the steps after it, while per-hit decode failures are swallowed.
     */
    suspend fun load(): Unit = when (kind) {
        0 -> {
            loadMakes()
            loadModels()
            loadVariants()
        }
        else -> loadLocations()
    }

    /** Returns the inner `hits` array of [entry], or null when it has none. */
    private fun hitsOf(entry: JsonElement): JsonArray? =
        entry.jsonObject["hits"]?.jsonObject?.get("hits")?.jsonArray

    private suspend fun loadLocations() {
        // A present entry that is not a JSON object makes hitsOf throw, since jsonObject there is
        // not inside runCatching.
        val entry = response?.getOrNull(3) ?: return
        // Hits that fail to decode or have no _source are dropped; a missing hits array yields an
        // empty list, which replaceLocations ignores, so the stored locations stay.
        val entities = hitsOf(entry)
            ?.mapNotNull { runCatching { it.jsonObject["_source"]?.let { s -> owner.json.decodeFromJsonElement(LocationDTO.serializer(), s) } }.getOrNull() }
            .orEmpty()
            .map { it.toEntity() }
        val dao = owner.locationDao
        // The DAO write runs on owner.dispatcher rather than the caller's context.
        withContext(owner.dispatcher) { dao.replaceLocations(entities) }
    }

    private suspend fun loadMakes() {
        val entry = response?.getOrNull(0) ?: return
        // As with locations, each bad hit is dropped alone so one malformed record does not lose
        // the batch; here an empty list is still passed on to the DAO.
        val entities = hitsOf(entry)
            ?.mapNotNull { runCatching { it.jsonObject["_source"]?.let { s -> owner.json.decodeFromJsonElement(MakeDto.serializer(), s) } }.getOrNull() }
            .orEmpty()
            .map { it.toEntity() }
        val dao = owner.recentSearchDao
        withContext(owner.dispatcher) { dao.replaceRecentSearches(entities) }
    }

    private suspend fun loadModels() {
        val entry = response?.getOrNull(1) ?: return
        val entities = hitsOf(entry)
            ?.mapNotNull { runCatching { it.jsonObject["_source"]?.let { s -> owner.json.decodeFromJsonElement(ModelDto.serializer(), s) } }.getOrNull() }
            .orEmpty()
            .map { it.toEntity() }
        val dao = owner.variantDao
        withContext(owner.dispatcher) { dao.replaceVariants(entities) }
    }

    private suspend fun loadVariants() {
        val entry = response?.getOrNull(2) ?: return
        val entities = hitsOf(entry)
            ?.mapNotNull { runCatching { it.jsonObject["_source"]?.let { s -> owner.json.decodeFromJsonElement(VariantDto.serializer(), s) } }.getOrNull() }
            .orEmpty()
            .map { it.toEntity() }
        val writer = owner.metricBatchWriter
        // Variants are written through MetricBatchWriter.flush instead of a DAO call, still on the
        // dispatcher.
        withContext(owner.dispatcher) { MetricBatchWriter.flush(writer, entities) }
    }
}
