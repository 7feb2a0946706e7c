/*
 * Password change result; only success must be present, and the other fields take their defaults
 * when absent.
 */
package auth.data.model

import kotlinx.serialization.Serializable
import app.auth.model.UserData

@Serializable
data class PasswordChangeResponse(
    val success: Boolean,
    val data: UserData? = null,
    val message: String = "",
    val errors: List<String> = emptyList()
)
