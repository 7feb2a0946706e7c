/*
 * PasswordAction carrying the new password string as its single value.
 */
package account.edit

data class ValidateNewPassword(
    val newPassword: String
) : PasswordAction
