/*
 * Describes a location with optional ids, titles, level, breadcrumb trail, slug and coordinates;
 * SerialName maps the snake_case keys to these properties.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any key may be absent; a missing breadcrumbs key yields an empty
 * list, not null.
 */
@Serializable
data class LocationDto(
    var id: Int? = null,
    var title: String? = null,
    @SerialName("title_l1") var titleL1: String? = null,
    var level: Int? = null,
    var breadcrumbs: List<BreadcrumbsDto> = emptyList(),
    @SerialName("loc_1") var loc1: Int? = null,
    @SerialName("loc_2") var loc2: Int? = null,
    @SerialName("loc_3") var loc3: Int? = null,
    @SerialName("loc_4") var loc4: String? = null,
    var slug: String? = null,
    var coordinates: CoordinatesDto? = null,
)
