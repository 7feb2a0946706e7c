/*
 * Serves one slug's cached news and refreshes it when due. It first emits the cache or a loading
 * state. It then checks the remote-config interval and version against the stored sync stamps and
 * the repository's sync flag. If a fetch is needed, it collects the request flow through
 * GarteRiaCollector, which saves the results and updates the stamps.
 */
package app.garteria

import app.core.AppPreferences
import app.result.Loading
import app.result.Success
import home.data.model.BlogModelDomain
import app.result.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * State holder for the latest car news synchronization flow.
 */
internal class GarteRiaSyncJob(
    private val config: SearchRepository,
    private val slug: String
) {
    suspend fun syncNews(collector: FlowCollector<Result<List<BlogModelDomain>>>) {
        val prefs = config.preferenceManager as AppPreferences
        val formOptions = config.remoteConfig
        val repository = config.filter

        val cached = withContext(repository.dispatcher) {
            repository.loadGarteRia(slug)
        }
        // A null or empty cache yields Loading, so the collector gets one first emission before
        // any network call.
        if (!cached.isNullOrEmpty()) {
            collector.emit(Success(cached))
        } else {
            collector.emit(Loading)
        }

        // Zero or negative values fall back to 24 hours; 6 hours becomes 21,600,000 ms below.
        val configuredIntervalHours =
            formOptions.remoteConfig.getLong("latest_car_news_sync_interval_hours")
                .takeIf { it > 0L }
                ?: 24L
        val remoteVersion =
            formOptions.remoteConfig.getLong("latest_car_news_sync_version")

        val lastSyncTimestamp =
            prefs.lastGarteRiaSyncTimestamp(slug).first()
        val storedVersion =
            prefs.lastGarteRiaSyncedVersion(slug).first()

        val intervalMillis = TimeUnit.HOURS.toMillis(configuredIntervalHours)
        val currentTime = System.currentTimeMillis()

        // Any one condition is enough to fetch. For example, with a 24-hour interval and a last
        // sync 25 hours ago, isPeriodicRefresh alone triggers it, and a differing remote version
        // does the same at any age.
        val shouldRefreshFirst = lastSyncTimestamp == null || storedVersion == null
        val isPeriodicRefresh =
            lastSyncTimestamp == null || (currentTime - lastSyncTimestamp) >= intervalMillis
        val isVersionChanged = storedVersion == null || storedVersion != remoteVersion
        val shouldPerformInitialSync = shouldRefreshFirst || isPeriodicRefresh || isVersionChanged

        val isSynced = withContext(repository.dispatcher) {
            repository.isGarteRiaSync(slug)
        }

        // A false sync flag forces a fetch even when the stamps are current.
        if (shouldPerformInitialSync || !isSynced) {
            config.newsLevel++
            config.serviceExecutor.executeAsFlow { config.blogService.fetchGarteRia(slug) }
                .collect(GarteRiaCollector(config, slug, remoteVersion, collector))
        }
    }
}
