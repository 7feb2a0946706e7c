package app.auth.navigation

import kotlinx.serialization.Serializable

/** Serializable login options; the serializer is generated from this class. */
@Serializable
data class LoginOptions(
    val isSocialAuthAllowed: Boolean
)
