package app.listing5

import app.network.ApiResponse
import app.postad.data.PostAdFilter

class LimitedLoadAction(
    private val limit: Int?,
    private val repository: PostAdRepository,
    private val filter: PostAdFilter,
    private val forceRefresh: Boolean,
    private val query: String
) {
    suspend fun execute(): ApiResponse {
        val api = repository.postAdApiService
        // Branch order decides priority: a positive limit wins over forceRefresh, and the query is
        // used only when neither applies.
        return when {
            // A null, zero or negative limit falls through to the next branch.
            limit != null && limit > 0 -> api.fetchLimited(limit, filter)
            forceRefresh -> api.fetchAll(filter)
            else -> api.fetchByQuery(query, filter)
        }
    }
}
