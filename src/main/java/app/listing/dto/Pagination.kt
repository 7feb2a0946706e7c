/*
 * Holds paging metadata for a list response: the current, next and previous page numbers plus page
 * and item totals. Each value is nullable, defaults to null, and is encoded through
 * PaginationSerializer.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PaginationSerializer::class)
public data class Pagination(
  @SerialName(value = "current_page")
  public val currentPage: Int? = null,
  @SerialName(value = "next_page")
  public val nextPage: Int? = null,
  @SerialName(value = "prev_page")
  public val prevPage: Int? = null,
  @SerialName(value = "total_pages")
  public val totalPages: Int? = null,
  @SerialName(value = "total_count")
  public val totalCount: Int? = null
)
