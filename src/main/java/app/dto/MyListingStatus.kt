/*
 * Listing status with an id, slug, name and ad count, serialized by MyListingStatusSerializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = MyListingStatusSerializer::class)
data class MyListingStatus(
    val id: Int,
    val slug: String,
    val name: String,
    val totalAds: Int
)
