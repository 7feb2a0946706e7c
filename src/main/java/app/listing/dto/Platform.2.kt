package app.listing.dto

import kotlinx.serialization.Serializable

/**
 * All fields are nullable with defaults, so partial platform objects decode without error.
 */
@Serializable
data class Platform(
    val id: Int? = null,
    val title: String? = null,
    val slug: String? = null
)
