package app.auth.model

import app.auth.OtpType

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
    /** Where the login code or link went (the phone number or e-mail typed), null before. */
    val sentTo: String? = null,
    val isCodeSent: Boolean = false,
    val isTimerRunning: Boolean = false,
    val otpType: OtpType? = null,
    /** The id that the sent code is verified against. */
    val verificationId: Int? = null,
    /** Seconds left before the code can be sent again. */
    val timeLeft: Int = 0,
)
