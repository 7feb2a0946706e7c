/*
 * Carries paging metadata read from snake_case keys; every field is nullable and defaults to null.
 */
package service.consumer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Pagination(
    @SerialName(value = "current_page")
    val currentPage: Int? = null,
    @SerialName(value = "next_page")
    val nextPage: String? = null,
    @SerialName(value = "prev_page")
    val prevPage: String? = null,
    @SerialName(value = "total_pages")
    val totalPages: Int? = null,
    @SerialName(value = "total_count")
    val totalCount: Int? = null
) {
    companion object
}
