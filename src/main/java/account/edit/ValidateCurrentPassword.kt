/*
 * PasswordAction carrying the current password string as its single value.
 */
package account.edit

data class ValidateCurrentPassword(
    val currentPassword: String
) : PasswordAction
