/*
 * Request body for mobile verification; userId is serialized as user_id, and otp keeps its own
 * name.
 */
package auth.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyMobileRequest(
    @SerialName("user_id") val userId: Int,
    val otp: String
)
