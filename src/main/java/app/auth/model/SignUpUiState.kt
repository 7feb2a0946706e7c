package app.auth.model

/**
 * Empty strings and nulls are the idle state before any sign-up attempt.
 */
data class SignUpUiState(
    val contact: String = "",
    val password: String = "",
    val name: String = "",
    val isLoading: Boolean = false,
    val isGoogleLoginLoading: Boolean = false,
    val signUpResult: SignUpResponseDto? = null,
    val error: Throwable? = null,
)
