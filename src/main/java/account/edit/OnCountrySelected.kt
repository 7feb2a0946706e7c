/*
 * CountryAction carrying the chosen country code string as its payload.
 */
package account.edit

data class OnCountrySelected(
    val selectedCountryCode: String
) : CountryAction
