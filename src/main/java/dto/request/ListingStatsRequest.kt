/*
 * Serializable payload naming one user id and the listing ids to get stats for, keyed user_id and
 * listing_ids.
 */
package dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("telvoza.data.dto.request.ListingStatsRequest")
data class ListingStatsRequest(
    @SerialName("user_id")
    val userId: Int,
    @SerialName("listing_ids")
    val listingIds: List<Long>,
)
