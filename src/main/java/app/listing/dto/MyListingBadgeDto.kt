/*
 * Three optional strings, all null by default, converted through MyListingBadgeDtoSerializer.
 */
package app.listing.dto

import kotlinx.serialization.Serializable

@Serializable(with = MyListingBadgeDtoSerializer::class)
data class MyListingBadgeDto(
  val title: String? = null,
  val titleL1: String? = null,
  val slug: String? = null
) {
    companion object
}
