/*
 * EmailAction carrying one email address string to be validated.
 */
package account.edit

data class ValidateEmail(
    val email: String
) : EmailAction
