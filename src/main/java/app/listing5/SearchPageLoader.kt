package app.listing5

import app.network.ApiResponse

class SearchPageLoader(
    private val forceRefresh: Boolean,
    private val repository: PostAdRepository,
    private val countryCode: String,
    private val sortOrder: String,
    private val page: Int
) {
    suspend fun load(): ApiResponse {
        val api = repository.postAdApiService
        // When forceRefresh is true this calls fetchCached, otherwise fetchLive; the same country,
        // sort order and page go to either.
        return if (forceRefresh) api.fetchCached(countryCode, sortOrder, page)
        else api.fetchLive(countryCode, sortOrder, page)
    }
}
