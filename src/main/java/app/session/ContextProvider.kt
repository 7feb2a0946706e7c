package app.session

import android.content.Context
import kotlinx.serialization.json.Json
import java.io.File

/**
 * The local side of a country's dynamic fields: the JSON that CountryCodeCache last fetched and
 * wrote to a per-country file in the app's files directory, with the context and JSON format that
 * its readers use for the bundled asset and for decoding.
 */
class ContextProvider(val context: Context, val jsonFormat: Json) {
    /** The cached JSON of the country, or null when none was written yet. */
    fun readCached(countryCode: String): String? {
        val file = File(context.filesDir, CheckIcons.cacheFileName(countryCode))
        return if (file.exists()) file.readText() else null
    }
}
