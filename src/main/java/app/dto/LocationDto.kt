package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults, so a payload with any keys missing still decodes; absent fields stay null
 * or an empty breadcrumbs list.
 */
@Serializable
data class LocationDto(
    var id: Int? = null,
    var title: String? = null,
    var titleL1: String? = null,
    var level: Int? = null,
    var breadcrumbs: List<BreadcrumbsDto> = emptyList(),
    var loc1: Int? = null,
    var loc2: Int? = null,
    var loc3: Int? = null,
    var loc4: String? = null,
    var slug: String? = null,
    var coordinates: CoordinatesDto? = null,
)
