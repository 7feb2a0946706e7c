/*
 * NavigationAction carrying the user's current name string as its payload.
 */
package account.edit

data class NavigateToNameChange(
    val userName: String
) : NavigationAction
