/*
 * Holds a badge's title, titleL1 and slug, all nullable, via ListingBadgeDtoSerializer.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = ListingBadgeDtoSerializer::class)
data class ListingBadgeDto(
    val title: String? = null,
    val titleL1: String? = null,
    val slug: String? = null
) {
    companion object
}
