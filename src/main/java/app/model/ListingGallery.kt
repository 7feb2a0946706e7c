package app.model

/**
 * The photos at the top of a listing. [shareUrl] is the public link sent when the listing is
 * shared; the share button shows only when [isShareable] is set.
 */
data class ListingGallery(
    val images: List<String>,
    val isShareable: Boolean,
    val shareUrl: String,
)
