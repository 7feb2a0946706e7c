/*
 * Holds five nullable page counters with no default values, using the standard serializer.
 */
package service.consumer.model

import kotlinx.serialization.Serializable

@Serializable
data class PaginationResponse(
  val currentPage: Int?,
  val nextPage: Int?,
  val prevPage: Int?,
  val totalPages: Int?,
  val totalCount: Int?,
) {
  companion object
}
