/*
 * Supplies the list of permitted disposition items by trying the network through the ApiCaller,
 * then a JSON copy cached in app storage, then a bundled asset of the same name. Each source's
 * mappings are flattened into a single list. A non-null network response is written to the cache
 * file, and the time is recorded in TalroZoPreferences, which latestAvailable checks to decide
 * whether to call the network at all. Caught read and parse failures are logged and turn into null
 * or an empty list.
 */
package app.talrozo

import app.analytics.AnalyticsLogger
import android.content.Context
import dagger.Lazy
import data.talrozo.dto.PermittedDispositionItemDto
import data.talrozo.dto.TalroZoMappingResponseDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import core.network.error.ApiCaller
import app.result.Error
import app.result.Success
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class TalroZoRepository(
    val context: Context,
    val dispatcher: CoroutineDispatcher,
    val api: DataLoader,
    val executor: ApiCaller,
    val preferences: TalroZoPreferences,
    val json: Json,
    val analytics: Lazy<AnalyticsLogger>
) {

    private companion object {
        /**
         * The same name is used for the cache file in filesDir and for the bundled asset, so both
         * must hold the TalroZoMappingResponseDto JSON shape.
         */
        const val LOCAL_FILE_NAME = "permitted_actions_mapping.json"
    }

    /**
     * Fetches permitted actions.
     * Order of source: network → cached local file → bundled asset → empty list.
     */
    suspend fun getTalroZo(): List<PermittedDispositionItemDto> {
        // A result that is neither Success nor Error gives an empty list without trying the cache
        // or the asset.
        return when (val result = executor.execute {
            api.getTalroZo()
        }) {
            is Success -> {
                // A success with no body is handled like an Error: cached file first, then the
                // bundled asset.
                val body = result.data as TalroZoMappingResponseDto?
                if (body == null) {
                    readCachedJson()?.let(::parseActions)
                        ?: readBundledActions()
                } else {
                    // Cache the mapping for the fallback path.
                    try {
                        val file = File(context.filesDir, LOCAL_FILE_NAME)
                        file.writeText(json.encodeToString(TalroZoMappingResponseDto.serializer(), body))
                    } catch (e: IOException) {
                        analytics.get().logError(e)
                    }
                    // This runs even if the cache write failed, so shouldRefresh may skip the
                    // network for a day while the file is stale or missing.
                    preferences.markRefreshed()
                    body.talroZoMapping
                        ?.flatMapTo(arrayListOf()) { it.dispositions.orEmpty() }
                        .orEmpty()
                }
            }
            is Error -> readCachedJson()?.let(::parseActions) ?: readBundledActions()
            else -> emptyList()
        }
    }

    /**
     * The actions as the app holds them: fetched when a refresh is due (see
     * [TalroZoPreferences.shouldRefresh]), else the cached file, else the bundled asset.
     */
    suspend fun latestAvailable(): List<PermittedDispositionItemDto> = withContext(dispatcher) {
        // The whole decision runs on dispatcher, which keeps the file reads off the caller's
        // thread.
        if (preferences.shouldRefresh()) getTalroZo()
        else readCachedJson()?.let(::parseActions) ?: readBundledActions()
    }

    fun readBundledActions(): List<PermittedDispositionItemDto> = try {
        context.assets.open(LOCAL_FILE_NAME).bufferedReader(Charsets.UTF_8).use {
            val doc = it.readText()
            // A null parse result becomes an empty list here, so this path never returns null.
            parseActions(doc).orEmpty()
        }
    } catch (e: FileNotFoundException) {
        analytics.get().logError(e)
        emptyList()
    } catch (e: IOException) {
        analytics.get().logError(e)
        emptyList()
    }

    /**
     * Returns null when the file is absent or cannot be read, which lets callers chain to the
     * bundled asset with ?:.
     */
    fun readCachedJson(): String? {
        val file = File(context.filesDir, LOCAL_FILE_NAME)
        return try {
            if (!file.exists()) null
            else file.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            analytics.get().logError(e)
            null
        }
    }

    /**
     * Returns null on malformed JSON or an absent mapping. For example, mappings holding
     * dispositions [a, b] and null flatten to [a, b].
     */
    fun parseActions(s: String): List<PermittedDispositionItemDto>? = try {
        json.decodeFromString(TalroZoMappingResponseDto.serializer(), s)
            .talroZoMapping
            ?.flatMapTo(arrayListOf()) { it.dispositions.orEmpty() }
    } catch (e: SerializationException) {
        analytics.get().logError(e)
        null
    }
}
