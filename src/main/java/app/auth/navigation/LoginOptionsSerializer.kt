package app.auth.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Serializable login options; the serializer is generated from this class. */
@Serializable
@SerialName("auth.presentation.navigation.LoginOptions")
data class LoginOptions(
    val isSocialAuthAllowed: Boolean
)
