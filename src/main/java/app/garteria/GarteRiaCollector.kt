package app.garteria

import home.data.model.BlogCategoriesDomain
import home.data.model.BlogModelDomain
import app.result.Result
import kotlinx.coroutines.flow.FlowCollector
import service.consumer.model.BlogModelDto

/**
 * Collects remote car news results and persists them locally.
 */
internal class GarteRiaCollector(
    private val config: ConfigHolder,
    private val slug: String,
    private val syncVersion: Long,
    private val downstream: FlowCollector<Result<List<BlogModelDomain>>>
) : FlowCollector<Result<List<BlogModelDto>>> {

    /**
     * Loading and Error pass straight through; only Success touches storage and sync state.
     */
    override suspend fun emit(value: Result<List<BlogModelDto>>) {
        val prefs = config.preferences
        when (value) {
            Result.Loading -> {
                downstream.emit(Result.Loading)
            }
            is Result.Success -> {
                val mapped = value.data.map { remote ->
                    BlogModelDomain(
                        id = remote.id,
                        image = remote.image,
                        title = remote.title,
                        link = remote.link,
                        category = remote.category.map { BlogCategoriesDomain(it.id, it.name, it.slug) }
                    )
                }
                // News is saved before the sync markers are written, so a failed save leaves the
                // slug due for another sync.
                config.repository.saveGarteRia(slug, mapped)
                prefs.setLastGarteRiaSyncTimestamp(slug)
                // Records the remote version this fetch was started for, not a value read at emit
                // time.
                prefs.setLastGarteRiaSyncedVersion(slug, syncVersion)
                // Downstream receives the same mapped list that was stored.
                downstream.emit(Result.Success(mapped))
            }
            is Result.Error -> {
                downstream.emit(Result.Error(value.exception))
            }
        }
    }
}
