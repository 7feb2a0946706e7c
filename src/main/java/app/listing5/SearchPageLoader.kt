package app.listing5

import retrofit2.Response

class SearchPageLoader(
    private val isLoggedIn: Boolean,
    private val repository: PostAdRepository,
    private val makeSlug: String,
    private val modelSlug: String,
    private val year: Int
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> {
        val api = repository.postAdApiService
        // A signed-in user asks the price range endpoint, anyone else its public counterpart; the
        // same make, model and year go to either.
        return if (isLoggedIn) api.fetchPriceRange(makeSlug, modelSlug, year)
        else api.fetchPublicPriceRange(makeSlug, modelSlug, year)
    }
}
