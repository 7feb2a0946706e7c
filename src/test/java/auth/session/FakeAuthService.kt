/*
 * Builds the auth collaborators that tests need, with no network. FakeAuthService throws on every
 * AuthService call unless a subclass overrides it. testAuthRepository wires a given service and
 * preferences into an AuthRepository whose other parts do nothing or throw. testPreferences gives
 * AppPreferences over a DataStore file in a temporary folder. AuthRepositoryTest passes that same
 * preferences object in, so it can read back what the repository stored.
 */
package auth.session

import app.auth.model.CurrentUserResponseDto
import app.auth.model.SignUpRequest
import app.auth.model.SignUpResponseDto
import auth.data.model.*
import network.AuthService
import retrofit2.Response

/** An AuthService whose calls fail unless a test overrides the ones it makes. */
open class FakeAuthService : AuthService {
    /**
     * Returning Nothing lets every override below type-check against its own Response type. A test
     * that reaches a call it did not override fails with UnsupportedOperationException.
     */
    private fun unused(): Nothing = throw UnsupportedOperationException()
    override suspend fun login(request: LoginRequest): Response<LoginResponseDto> = unused()
    override suspend fun googleLogin(request: GoogleLoginRequest): Response<LoginResponseDto> = unused()
    override suspend fun verifyToken(token: String): Response<okhttp3.ResponseBody> = unused()
    override suspend fun register(locationId: String, request: SignUpRequest): Response<SignUpResponseDto> = unused()
    override suspend fun verifyMobile(request: VerifyMobileRequest): Response<MobileVerificationOtpResponseDto> = unused()
    override suspend fun verifyOtp(request: VerifyMobileRequest): Response<ValidateOtpForPasswordResetResponse> = unused()
    override suspend fun sendOtp(recaptchaToken: String, mobileNumber: String): Response<ResendOtpResponse> = unused()
    override suspend fun sendMagicLink(recaptchaToken: String, email: String, mode: String): Response<ResendOtpResponse> = unused()
    override suspend fun resend(mobileNumber: String, request: ResendRequest): Response<ResendOtpResponse> = unused()
    override suspend fun changePassword(request: PasswordChangeRequest): Response<PasswordChangeResponse> = unused()
    override suspend fun getSession(): Response<CurrentUserResponseDto> = unused()
    override suspend fun revokeSession(): Response<Unit> = unused()
}

/** An AuthRepository over [service] and [prefs], with the other collaborators idle. */
fun testAuthRepository(
    context: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    prefs: app.core.AppPreferences,
    service: AuthService,
): AuthRepository {
    // getCountryConfig throws, so any repository path that reads the country configuration fails
    // the test. refresh and applyCountry do nothing.
    val config = object : app.config.AppConfigurationProvider {
        override fun getCountryConfig(): app.config.CountryConfiguration = throw UnsupportedOperationException()
        override suspend fun refresh() {}
        override suspend fun applyCountry(activity: android.app.Activity) {}
    }
    // Unconfined runs dispatched work on the calling thread until its first suspension, so the
    // session manager and ApiCaller act inline with the test.
    val unconfined = kotlinx.coroutines.Dispatchers.Unconfined
    // Retrofit.Builder requires a base URL. This host sits under the reserved .invalid domain.
    val retrofit = retrofit2.Retrofit.Builder().baseUrl("https://example.invalid/").build()
    return AuthRepository(
        service, network.AuthServiceFactory(service, retrofit, app.countries2.CountryRegistry(), config),
        core.network.error.ApiCaller(core.network.error.NetworkMonitor(context, scope), scope, unconfined) {
            // This trailing lambda throws whenever ApiCaller invokes it, failing the test.
            throw UnsupportedOperationException()
        },
        prefs, session2.SessionManager(scope, unconfined, app.core.SessionCommands(context)), config, scope
    )
}

/** The app's preference manager over a fresh preferences file in [dir]. */
fun testPreferences(context: android.content.Context, dir: org.junit.rules.TemporaryFolder): app.core.AppPreferences {
    val constants = object : app.core.AppConstants {
        override val webClientId = ""; override val userAgent = ""; override val clientVersion = ""
        override val installationId = ""; override val deviceId = ""; override val appVersionName = ""
        override val appVersionCode = 1L; override val isDebug = false; override val isFirstLaunch = false
        override fun markFirstLaunchDone() {}
    }
    // The factory builds its file when the store is created. newFolder gives each call a distinct
    // folder, because DataStore allows only one active instance per file.
    val store = androidx.datastore.preferences.core.PreferenceDataStoreFactory.create {
        dir.newFolder().resolve("auth.preferences_pb")
    }
    return app.core.AppPreferences(context, store, kotlinx.serialization.json.Json, constants, app.legacy.LegacyDatabase(context))
}
