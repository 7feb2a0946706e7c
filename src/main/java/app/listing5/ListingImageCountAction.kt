package app.listing5

import app.network.ApiResponse

class ListingImageCountAction(
    private val forceRefresh: Boolean,
    private val repository: PostAdRepository,
    private val iso2: ArrayList<Any>
) {
    suspend fun execute(): ApiResponse {
        val api = repository.postAdApiService
        // Only the list's size is sent; its contents are never read. An empty list sends zero.
        val size = iso2.size
        return if (forceRefresh) api.countImagesCached("listing_image", size)
        else api.countImages("listing_image", size)
    }
}
