/*
 * Request body for a resend; userId is serialized under the name user_id.
 */
package auth.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResendRequest(
    @SerialName("user_id") val userId: Int
)
