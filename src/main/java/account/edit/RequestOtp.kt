/*
 * PhoneAction carrying a single phone number string as its payload.
 */
package account.edit

data class RequestOtp(
    val phoneNumber: String
) : PhoneAction
