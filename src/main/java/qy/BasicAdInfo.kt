/*
 * Immutable listing summary in which only listingId and price are required and every String field
 * may be null.
 */
package qy

data class BasicAdInfo(
    val listingId: Int,
    val thumbnailUrl: String?,
    val carType: String?,
    val price: Long,
    val locationName: String?,
    val disposition: String?,
    val appliedProductSlug: String?
)
