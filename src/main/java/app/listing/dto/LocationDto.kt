package app.listing.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a location decodes even when the payload omits any of them.
 */
@Serializable
data class LocationDto(
    val id: Int? = null,
    val title: String? = null,
    val titleL1: String? = null,
    val level: Int? = null,
    val breadcrumbs: List<LocationDto>? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val loc1: Int? = null,
    val loc2: Int? = null,
    val loc3: Int? = null,
    val loc4: Int? = null,
    val loc5: Int? = null,
    val loc6: Int? = null,
    val loc7: Int? = null,
    val slug: String? = null
)
