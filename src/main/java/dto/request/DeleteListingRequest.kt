/*
 * Serializable payload pairing a numeric reason id with reason text, encoded under the keys
 * reason_id and reason_text.
 */
package dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("telvoza.data.dto.request.DeleteListingRequest")
data class DeleteListingRequest(
    @SerialName("reason_id")
    val reasonId: Int,
    @SerialName("reason_text")
    val reasonText: String,
)
