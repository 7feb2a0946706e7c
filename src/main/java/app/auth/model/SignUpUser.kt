package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user that a sign-up created, as the sign-up response carries it: only its required "id".
 */
@Serializable
@SerialName("auth.data.model.CreatedUserDto")
data class SignUpUser(val id: Int)
