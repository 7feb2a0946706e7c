package app.listing.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** One level above a location ("mylisting.data.dto.response.LocationDto.Breadcrumb"). */
@Serializable(with = BreadcrumbSerializer::class)
data class BreadcrumbDto(
    val id: Int? = null,
    val title: String? = null,
    val titleL1: String? = null,
    val level: Int? = null,
    val externalId: JsonElement? = null,
)
