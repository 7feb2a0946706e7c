/*
 * Serializable title and slug pair, both required, with no custom serializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class MyListingBadge(
    val title: String,
    val slug: String
)
