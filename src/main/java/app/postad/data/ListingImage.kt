package app.postad.data

import kotlinx.serialization.Serializable

/**
 * One image of the listing sent when an ad is posted or edited: id is set for an image that is
 * already on the server, and destroy asks the server to delete that image.
 */
@Serializable(with = ListingImageSerializer::class)
data class ListingImage(
    val id: Long? = null,
    val name: String,
    val isMainImage: Boolean,
    val order: Int,
    val destroy: Boolean = false,
)
