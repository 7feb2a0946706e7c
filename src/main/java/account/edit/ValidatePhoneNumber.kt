/*
 * PhoneAction carrying one phone number string to be validated.
 */
package account.edit

data class ValidatePhoneNumber(
    val phoneNumber: String
) : PhoneAction
