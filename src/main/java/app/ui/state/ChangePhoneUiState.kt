/*
 * Holds the Change Phone screen's phone input, regional code, OTP and error state.
 */
package app.ui.state

data class ChangePhoneUiState(
    val isLoading: Boolean,
    val userPhone : String,
    val countryDefaultRegionalCode : String,
    val otp: String?,
    val otpError: Throwable?,
    val errorMessage : String ? ,
    val isPhoneNumberError: Boolean ,

    )
