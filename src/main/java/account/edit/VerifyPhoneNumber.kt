/*
 * OtpAction pairing a mobile number string with an entered OTP string.
 */
package account.edit

data class VerifyPhoneNumber(
    val mobile: String,
    val otp: String
) : OtpAction
