/*
 * Optional id, title and slug, converted by PlatformSerializer.
 */
package app.listing.dto

import kotlinx.serialization.Serializable

@Serializable(with = PlatformSerializer::class)
data class Platform(
    val id: Int? = null,
    val title: String? = null,
    val slug: String? = null
)
