/*
 * Reply to the recovery start, with a success flag, a message and an optional Data payload.
 */
package auth.data.model

import app.auth.model.Data
import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordInitialResponse(
    val success: Boolean,
    val message: String,
    val data:    Data? = null,
)
