/*
 * OtpAction carrying the updated phone number string as its payload.
 */
package account.edit

data class OnRequestOTP(
    val updatedPhoneNumber: String
) : OtpAction
