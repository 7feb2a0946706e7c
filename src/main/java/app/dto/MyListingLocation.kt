/*
 * Serializable location whose id, title and slug are all required and non-null.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class MyListingLocation(val id: Int, val title: String, val slug: String)
