package app.auth.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable so the whole route, options included, can travel as a navigation argument.
 */
@Serializable
data class SignUpRoute(
    val signUpOptions: SignUpOptions,
    val postLoginRoute: String?
)
