package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so callers must treat a missing nextPage or totalPages as unknown
 * rather than zero.
 */
@Serializable
data class PaginationDto(
    @SerialName("current_page") val currentPage: Int? = null,
    @SerialName("next_page") val nextPage: Int? = null,
    @SerialName("prev_page") val prevPage: Int? = null,
    @SerialName("total_pages") val totalPages: Int? = null,
    @SerialName("total_count") val totalCount: Int? = null
)
