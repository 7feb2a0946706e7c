/*
 * Holds one news request's parameters and runs the call through the service executor. The slug is
 * sent as the language argument, and the executor's result is cast, unchecked, to a list of remote
 * posts.
 */
package app.garteria

import app.result.Result

/**
 * State holder for fetching news for a specific slug via API.
 */
internal class GarteRiaFetchJob(
    private val config: SearchRepository,
    private val slug: String,
    private val make: String,
    private val model: String,
    private val trim: String,
    private val includeNew: Boolean?,
    private val filters: List<String>?,
    private val includeUsed: Boolean?,
) {
    /**
     * A payload of the wrong type only fails later, when list elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetch(): Result<List<service.consumer.model.BlogModelDto>> =
        config.serviceExecutor.execute { config.blogService.fetchGarteRia(
            language = slug,
            make = make,
            model = model,
            trim = trim,
            isNew = includeNew,
            integrationTypeSlug = filters,
            isUsed = includeUsed
        ) } as Result<List<service.consumer.model.BlogModelDto>>
}
