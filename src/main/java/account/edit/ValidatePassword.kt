/*
 * PasswordAction carrying current, new and confirmation password strings in one.
 */
package account.edit

data class ValidatePassword(
    val currentPassword: String,
    val newPassword: String,
    val confirmPassword: String
) : PasswordAction
