/*
 * EmailAction carrying the new email address string as its payload.
 */
package account.edit

data class UpdateEmail(
    val email: String
) : EmailAction
