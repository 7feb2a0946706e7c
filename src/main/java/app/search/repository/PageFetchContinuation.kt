package app.search.repository

// kind selects which service endpoint is called with the page
class PageFetchContinuation(private val kind: Int, private val repository: ApiSearchRepository, private val page: Int) : suspend () -> Any? {
    /**
     * Any kind other than 0 or 1 falls through to fetchPageItems, so an unknown kind still makes a
     * call instead of failing.
     */
    override suspend fun invoke(): Any? = when (kind) {
    0 -> repository.apiService.fetchPage(page)
    1 -> repository.apiService.fetchPageInfo(page)
    else -> repository.apiService.fetchPageItems(page)
}
}
