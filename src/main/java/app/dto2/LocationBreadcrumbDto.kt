/*
 * Data class of five nullable fields, all defaulting to null, whose encoding is delegated to
 * LocationBreadcrumbDtoSerializer.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = LocationBreadcrumbDtoSerializer::class)
public data class LocationBreadcrumbDto(
    val id: Long? = null,
    val title: String? = null,
    val titleL1: String? = null,
    val level: Int? = null,
    val externalId: Long? = null
)
