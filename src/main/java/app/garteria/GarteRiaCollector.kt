/*
 * Turns one request's result stream into domain news for a single slug and passes it on. Loading
 * and errors go straight through. A successful list of remote posts is mapped to domain models,
 * saved for the slug, stamped with the sync time and version, and only then emitted downstream.
 */
package app.garteria

import app.result.Error
import app.result.Loading
import app.result.Success
import home.data.model.BlogCategoriesDomain
import home.data.model.BlogModelDomain
import app.result.Result
import kotlinx.coroutines.flow.FlowCollector
import service.consumer.model.BlogCategoriesDto
import service.consumer.model.BlogModelDto
import app.core.AppPreferences

/**
 * Collects remote car news results and persists them locally.
 */
internal class GarteRiaCollector(
    private val config: SearchRepository,
    private val slug: String,
    private val syncVersion: Long,
    private val downstream: FlowCollector<Result<List<BlogModelDomain>>>
) : FlowCollector<Result<*>> {

    override suspend fun emit(value: Result<*>) {
        val prefs = config.preferenceManager as AppPreferences
        when (value) {
            Loading -> {
                downstream.emit(Loading)
            }
            is Success -> {
                // These casts are unchecked, so a payload of other types throws ClassCastException
                // while mapping, before anything is saved or stamped.
                val mapped = (value.data as List<BlogModelDto>).map { remote ->
                    BlogModelDomain(
                        title = remote.title,
                        image = remote.image,
                        url = remote.url,
                        blogCategories = remote.blogCategories.map { (it as BlogCategoriesDto).let { c -> BlogCategoriesDomain(c.id, c.title, c.slug) } },
                        postDate = remote.postDate
                    )
                }
                // Saving comes before the stamps, so if it throws, the stored time and version
                // keep their earlier values and no Success is emitted.
                config.filter.saveGarteRia(slug, mapped)
                prefs.setLastGarteRiaSyncTimestamp(slug)
                prefs.setLastGarteRiaSyncedVersion(slug, syncVersion)
                downstream.emit(Success(mapped))
            }
            is Error -> {
                downstream.emit(Error(value.exception))
            }
        }
    }
}
