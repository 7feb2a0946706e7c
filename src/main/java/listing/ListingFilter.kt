package listing

import android.content.Context
import app.analytics.AnalyticsLogger
import dagger.Lazy
import home.data.model.BlogModelDomain
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The latest car news kept on the device, one JSON file per key (the home screen keys it by the
 * reader's language), so the news shows at once and is fetched again only when a sync is due
 * (GarteRiaSyncJob). Read and write failures are reported and count as no stored news.
 */
class ListingFilter(
    val context: Context,
    val json: Json,
    val analytics: Lazy<AnalyticsLogger>,
    val dispatcher: CoroutineDispatcher,
) {
    private val serializer = ListSerializer(BlogModelDomain.serializer())

    private fun file(slug: String) = File(context.filesDir, "latest_car_news_$slug.json")

    /** Whether news is stored under [slug]. */
    fun isGarteRiaSync(slug: String): Boolean = file(slug).exists()

    /** The news stored under [slug]; null when there is none or it can't be read. */
    fun loadGarteRia(slug: String): List<BlogModelDomain>? = try {
        val file = file(slug)
        if (file.exists()) json.decodeFromString(serializer, file.readText()) else null
    } catch (e: IOException) {
        analytics.get().logError(e)
        null
    } catch (e: SerializationException) {
        analytics.get().logError(e)
        null
    }

    /** Replaces the news stored under [slug]. */
    suspend fun saveGarteRia(slug: String, news: List<BlogModelDomain>) = withContext(dispatcher) {
        try {
            file(slug).writeText(json.encodeToString(serializer, news))
        } catch (e: IOException) {
            analytics.get().logError(e)
        }
    }
}
