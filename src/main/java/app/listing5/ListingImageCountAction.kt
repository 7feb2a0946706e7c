/*
 * Requests presigned URLs for listing images from the signed-in or public endpoint, passing the
 * pending image count, which is zero for an empty list.
 */
package app.listing5

import app.listing.ui.PendingImage
import retrofit2.Response

class ListingImageCountAction(
    private val isLoggedIn: Boolean,
    private val repository: PostAdRepository,
    private val images: List<PendingImage>
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> {
        val api = repository.postAdApiService
        val size = images.size
        return if (isLoggedIn) api.getPresignedUrls("listing_image", size)
        else api.getPublicPresignedUrls("listing_image", size)
    }
}
