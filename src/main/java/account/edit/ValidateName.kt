/*
 * NameAction carrying the updated name string to be validated.
 */
package account.edit

data class ValidateName(
    val updatedName: String
) : NameAction
