package auth.session

import android.app.Activity
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.auth.model.CurrentUserResponseDto
import app.auth.model.LoginDataDto
import app.auth.model.SignUpRequest
import app.auth.model.SignUpResponseDto
import app.auth.model.UserDto
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.core.AppConstants
import app.core.AppPreferences
import app.core.SessionCommands
import app.countries2.CountryRegistry
import app.legacy.LegacyDatabase
import app.result.Error
import app.result.Success
import auth.data.model.*
import core.errors.RequestException
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.AuthService
import network.AuthServiceFactory
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit
import session2.SessionManager

// Password login through AuthRepository: a logged-in answer stores the user with its token; a
// refused one stores nothing and comes back as the 401 RequestException.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthRepositoryTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val constants = object : AppConstants {
        override val webClientId = ""; override val userAgent = ""; override val clientVersion = ""
        override val installationId = ""; override val deviceId = ""; override val appVersionName = ""
        override val appVersionCode = 1L; override val isDebug = false; override val isFirstLaunch = false
        override fun markFirstLaunchDone() {}
    }
    private val prefs by lazy {
        val store = PreferenceDataStoreFactory.create { tmp.newFile("auth.preferences_pb").also { it.delete() } }
        AppPreferences(context, store, Json, constants, LegacyDatabase(context))
    }
    private val config = object : AppConfigurationProvider {
        override fun getCountryConfig(): CountryConfiguration = throw UnsupportedOperationException()
        override suspend fun refresh() {}
        override suspend fun applyCountry(activity: Activity) {}
    }

    private fun repository(answer: Response<LoginResponseDto>): AuthRepository {
        val service = object : AuthService {
            override suspend fun login(request: LoginRequest) = answer
            override suspend fun googleLogin(request: GoogleLoginRequest): Response<LoginResponseDto> = unused()
            override suspend fun verifyToken(idToken: String): Response<LoginResponseDto> = unused()
            override suspend fun register(locationId: String, request: SignUpRequest): Response<SignUpResponseDto> = unused()
            override suspend fun verifyMobile(request: VerifyMobileRequest): Response<MobileVerificationOtpResponseDto> = unused()
            override suspend fun verifyOtp(request: VerifyMobileRequest): Response<ValidateOtpForPasswordResetResponse> = unused()
            override suspend fun sendOtp(recaptchaToken: String, mobileNumber: String): Response<ResendOtpResponse> = unused()
            override suspend fun sendMagicLink(recaptchaToken: String, email: String, mode: String): Response<ResendOtpResponse> = unused()
            override suspend fun resend(mobileNumber: String, request: ResendRequest): Response<ResendOtpResponse> = unused()
            override suspend fun resend(request: ResendRequest): Response<ResendEmailConfirmationResponse> = unused()
            override suspend fun requestReset(recaptchaToken: String, request: ForgotPasswordInitialRequest): Response<ForgotPasswordInitialResponse> = unused()
            override suspend fun changePassword(request: PasswordChangeRequest): Response<PasswordChangeResponse> = unused()
            override suspend fun getSession(): Response<CurrentUserResponseDto> = unused()
            override suspend fun revokeSession(): Response<Unit> = unused()
        }
        val retrofit = Retrofit.Builder().baseUrl("https://example.invalid/").build()
        return AuthRepository(
            service, AuthServiceFactory(service, retrofit, CountryRegistry(), config),
            ApiCaller(NetworkMonitor(context, scope), scope, Dispatchers.Unconfined) { throw UnsupportedOperationException() },
            prefs, SessionManager(scope, Dispatchers.Unconfined, SessionCommands(context)), config, scope
        )
    }

    private fun unused(): Nothing = throw UnsupportedOperationException()

    @Test
    fun successfulLoginStoresTheUserWithItsToken() = runBlocking {
        val user = UserDto(id = 7, name = "Mona", email = "mona@example.com", packageUser = false, emailVerified = true, mobileVerified = false)
        val (result, _) = repository(Response.success(LoginResponseDto(LoginDataDto(user, "token-7"), true)))
            .login(LoginRequest(email = "mona@example.com", pass = "secret"))
        assertTrue(result is Success<*>)
        val stored = prefs.observeData().first()!!
        assertEquals(7, stored.id)
        assertEquals("token-7", stored.accessToken)
    }

    @Test
    fun refusedLoginStoresNothing() = runBlocking {
        val body = """{"success":false,"errors":["Wrong password"]}""".toResponseBody()
        val (result, _) = repository(Response.error(401, body))
            .login(LoginRequest(email = "mona@example.com", pass = "wrong"))
        val exception = (result as Error).exception
        assertTrue(exception is RequestException)
        assertEquals("Wrong password", exception.message)
        assertNull(prefs.observeData().first())
    }
}
