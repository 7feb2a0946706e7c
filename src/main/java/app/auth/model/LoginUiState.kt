package app.auth.model

import app.dto.UserData

/**
 * errorMessage and error are separate, so a failure may carry text, a throwable, or both;
 * isLoggedIn starts false.
 */
data class LoginUiState(
    val emailOrPhone: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val isGoogleLoginLoading: Boolean = false,
    val loginResult: UserData? = null,
    val errorMessage: String? = null,
    val error: Throwable? = null,
    val isLoggedIn: Boolean = false,
    /** Whether a login code or link went out for the typed phone number or e-mail. */
    val isCodeSent: Boolean = false,
    /** The phone number that the login code went to. */
    val phone: String = "",
)
