/*
 * Fetches one page by limit and offset: mode 0 from the post-ad API, any other mode from the
 * search API; target must match that mode's repository.
 */
package app.listing5

import app.search.repository.ApiSearchRepository

class ScopedRequestCall(
    private val mode: Int,
    private val limit: Int,
    private val offset: Int,
    private val target: Any
) {
    suspend fun execute(): Any {
        return when (mode) {
            0 -> (target as PostAdRepository).postAdApiService.fetchPage(limit, offset)
            else -> (target as ApiSearchRepository).apiService.fetchItems(limit, offset, 10)
        }
    }
}
