/*
 * One serializable breadcrumb entry, with every field nullable and defaulting to null.
 */
package app.listing

import kotlinx.serialization.Serializable

@Serializable
data class Breadcrumbs(
    val id: Int? = null,
    val title: String? = null,
    val level: Int? = null,
    val externalId: String? = null,
)
