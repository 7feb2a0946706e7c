/*
 * PhoneAction carrying the phone number string to update with.
 */
package account.edit

data class UpdatePhone(
    val phoneNumber: String
) : PhoneAction
