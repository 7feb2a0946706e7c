/*
 * PasswordAction carrying the confirmation string together with the new password.
 */
package account.edit

data class ValidateConfirmPassword(
    val confirmPassword: String,
    val newPassword: String
) : PasswordAction
