/*
 * NavigationAction carrying the user's current email string as its payload.
 */
package account.edit

data class NavigateToEmailChange(
    val userEmail: String
) : NavigationAction
