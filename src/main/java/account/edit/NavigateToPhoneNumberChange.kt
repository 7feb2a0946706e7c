/*
 * NavigationAction carrying the user's current phone number string as payload.
 */
package account.edit

data class NavigateToPhoneNumberChange(
    val userPhoneNumber: String
) : NavigationAction
