/*
 * Turns the current filter state into a search request, and separately registers a new account.
 * queryListings sends FilterFieldBuilder kind 0's output under "query" through searchService, to
 * the index the country configuration reports. signUp chooses e-mail or mobile sign-up by a plain
 * '@' check and forwards the request to loginService.register with the location id.
 */
package app.search3

import app.auth.model.SignUpRequest
import app.search4.CarSelection
import kotlinx.serialization.json.JsonObject
import retrofit2.Response
import auth.session.AuthRepository
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonObject
import phone.formatPhoneNumber

// Builds the query body and runs it against the configured search index.
suspend fun queryListings(
    searchFilters: SearchFilters,
    selectFrequency: List<CarSelection>,
    selectedProfessionalTags: ArrayList<Pair<String, String>>,
    appliedAllFilters: Map<String, Pair<String, String>>,
    searchQuery: String?
): Response<JsonObject> =
    searchFilters.searchService.search(
        body= buildJsonObject {
            // "query" is the only top-level key in the body, and all five filter arguments reach
            // FilterFieldBuilder unchanged.
            putJsonObject("query",
                FilterFieldBuilder(searchFilters,
                    selectFrequency, selectedProfessionalTags, appliedAllFilters,
                    searchQuery, 0))

        },
        index = searchFilters.appConfigurationProvider.getCountryConfig().searchIndex()
    )
// Signs up with an e-mail when the login contains '@', otherwise with a phone number.
suspend fun signUp(
    mobileOrEmail: String,
    password: String,
    name: String,
    authRepository: AuthRepository,
    locationId: String
): Any? = authRepository.loginService.register(locationId,
    request =
if (mobileOrEmail.contains("@", ignoreCase = false))
{
    // Any login containing '@' counts as an e-mail here; for example, "a@b" is sent as email and
    // mobile is left to its default.
    SignUpRequest(email = mobileOrEmail, pass =  password,
        name = name)
} else {
    // Only the mobile path reformats the login, using the country code from the current country
    // configuration.
    SignUpRequest(mobile = formatPhoneNumber(mobileOrEmail,
        authRepository.appConfigurationProvider.getCountryConfig().countryCode),
        pass =  password, name = name
    )
}
)
