/*
 * Exercises AuthViewModel's SMS code sending and verifying, e-mail sign-in link and mobile sign-up
 * paths. Each test uses a FakeAuthService subclass that overrides only the calls that test
 * expects. Repositories come from testAuthRepository over per-test preferences, except in the
 * sign-up test, which builds AuthRepository directly. After each action the main looper is idled
 * so queued work finishes before the asserts read signUpState, loginState, events and the logged
 * analytics names.
 */
package app.auth

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.auth.model.SignUpRequest
import app.auth.model.SignUpResponseDto
import app.auth.model.SignUpUser
import app.auth.model.User
import app.core.SessionCommands
import app.countries2.CountryRegistry
import app.listings.Egypt
import auth.session.AuthRepository
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import network.AuthServiceFactory
import retrofit2.Retrofit
import session2.SessionManager
import app.core.AppConstants
import app.dto.ListingActions
import app.dto.UserData
import app.recaptcha.RecaptchaProvider
import auth.data.model.MobileVerificationOtpResponseDto
import auth.data.model.ResendOtpResponse
import auth.data.model.ResendRequest
import app.auth.event.AuthEvent
import app.auth.event.ErrorState
import kotlinx.coroutines.launch
import auth.data.model.VerifyMobileRequest
import app.auth.model.MobileVerificationUser
import auth.session.FakeAuthService
import auth.session.testAuthRepository
import auth.session.testPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import brarotia.brarotia_egypt.FreshAppState

// Sending a login code by SMS: a sent code starts the 30-second timer with the id the code is
// checked against; a refused send stops with the server's error and forgets where it went.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthViewModelTest {
    @get:Rule val fresh = FreshAppState()
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others, and Unconfined
     * starts each child on the calling thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * Only event names are kept, and tests assert either an exact list or an empty one.
     */
    private val loggedEvents = mutableListOf<String>()
    private val analytics = object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) { loggedEvents += event }
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
    /**
     * This ListingActions stub answers execute with "EG" and getTag with "en", and gives null,
     * false or empty flows for the rest.
     */
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "EG"
        override fun reset() {}
        override fun getKey(): String = ""
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }
    private val constants = object : AppConstants {
        override val webClientId = ""; override val userAgent = ""; override val clientVersion = ""
        override val installationId = ""; override val deviceId = ""; override val appVersionName = ""
        override val appVersionCode = 1L; override val isDebug = false; override val isFirstLaunch = false
        override fun markFirstLaunchDone() {}
    }

    /**
     * The helper sets the phone, sends the code and idles the looper. By default verify throws, so
     * an unexpected verification fails the test. The fake returns answer whatever token and number
     * it is given.
     */
    private fun sendCodeTo(phone: String, answer: Response<ResendOtpResponse>, verify: (VerifyMobileRequest) -> Response<MobileVerificationOtpResponseDto> = { throw UnsupportedOperationException() }): AuthViewModel {
        val service = object : FakeAuthService() {
            override suspend fun sendOtp(recaptchaToken: String, mobileNumber: String) = answer
            override suspend fun verifyMobile(request: VerifyMobileRequest) = verify(request)
        }
        val repository = testAuthRepository(context, scope, testPreferences(context, tmp), service)
        val viewModel = AuthViewModel(repository, context, userManager, analytics, constants, RecaptchaProvider(context))
        viewModel.updatePhone(phone)
        viewModel.sendVerificationCode()
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @Test
    fun refusedCodeForgetsWhereItWent() {
        val body = """{"success":false,"errors":["Invalid number"]}""".toResponseBody()
        // A 422 reply whose errors list holds "Invalid number" should surface in both signUpState
        // and loginState.
        val viewModel = sendCodeTo("123", Response.error(422, body))
        val otp = viewModel.signUpState.value
        assertFalse(otp.isCodeSent)
        assertNull(otp.sentTo)
        assertEquals("Invalid number", otp.error?.message)
        assertEquals("Invalid number", viewModel.loginState.value.errorMessage)
        assertFalse(viewModel.loginState.value.isLoading)
        // A refused send logs no analytics event.
        assertTrue(loggedEvents.isEmpty())
    }

    // A sent code starts the sheet's timer; the sheet's verify: the code goes with the id it was sent
    // for; an accepted code closes the sheet, a refused one keeps it open with the server's error.
    @Test
    fun sentCodeStartsTheTimerAndIsVerifiedAgainstItsId() {
        val sent = mutableListOf<VerifyMobileRequest>()
        // The reply's user id 42 becomes the verification id.
        val sentOk = Response.success(ResendOtpResponse(user = User(id = 42), success = true))
        val accepted = sendCodeTo("01001234567", sentOk) { sent += it; Response.success(MobileVerificationOtpResponseDto("ok", MobileVerificationUser(42), true)) }
        val otp = accepted.signUpState.value
        // The values are packed into one list so a single assert checks them: id 42, code sent,
        // SMS type, 30 seconds left and not loading.
        assertEquals(listOf<Any?>(42, true, OtpType.SMS, 30, false), listOf(otp.verificationId, otp.isCodeSent, otp.otpType, otp.timeLeft, otp.isLoading))
        assertEquals("01001234567", accepted.loginState.value.phone)
        // A successful SMS send logs one page_view.
        assertEquals(listOf("page_view"), loggedEvents)
        accepted.verifySignUpCode("1234")
        shadowOf(Looper.getMainLooper()).idle()
        // The verify request pairs the id from the send, 42, with the typed code.
        assertEquals(listOf(VerifyMobileRequest(42, "1234")), sent)
        // An accepted code clears isCodeSent, which closes the sheet, and leaves no error.
        assertFalse(accepted.signUpState.value.isCodeSent)
        assertNull(accepted.signUpState.value.error)

        // A second view model with its own fake checks the refused path, where verify answers 422
        // with "Wrong code".
        val refused = sendCodeTo("01001234567", sentOk) { Response.error(422, """{"success":false,"errors":["Wrong code"]}""".toResponseBody()) }
        refused.verifySignUpCode("0000")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(refused.signUpState.value.isCodeSent)
        assertEquals("Wrong code", refused.signUpState.value.error?.message)
        assertFalse(refused.signUpState.value.isLoading)
    }

    // The login sheet's e-mail route: the address is sent a sign-in link and the sheet waits for
    // it as an e-mail code, without the SMS timer's page view.
    @Test
    fun anEmailIsSentASignInLink() {
        val sent = mutableListOf<String>()
        val service = object : FakeAuthService() {
            // The fake records the address and mode so the test can require the "sign_in" mode.
            override suspend fun sendMagicLink(recaptchaToken: String, email: String, mode: String): Response<ResendOtpResponse> {
                sent += "$email $mode"
                return Response.success(ResendOtpResponse(user = User(id = 8), success = true))
            }
        }
        val viewModel = AuthViewModel(testAuthRepository(context, scope, testPreferences(context, tmp), service), context, userManager, analytics, constants, RecaptchaProvider(context))
        // Setting an e-mail instead of a phone sends sendVerificationCode down the link route.
        viewModel.updateEmail("mona@example.com")
        viewModel.sendVerificationCode()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("mona@example.com sign_in"), sent)
        val otp = viewModel.signUpState.value
        // The sheet waits for an e-mail code sent to the address, with id 8 taken from the reply.
        assertEquals(listOf<Any?>(OtpType.EMAIL, "mona@example.com", 8, true), listOf(otp.otpType, otp.sentTo, otp.verificationId, otp.isCodeSent))
        assertFalse(viewModel.loginState.value.isLoading)
        assertTrue(loggedEvents.isEmpty())
    }

    // Signing up by mobile number: the number goes out in its international form with the
    // country's code as the location, and the code sheet opens for the new user's id.
    @Test
    fun aMobileSignUpOpensTheCodeSheetForTheNewUser() {
        val requests = mutableListOf<Pair<String, SignUpRequest>>()
        val resent = mutableListOf<Pair<String, Int>>()
        val service = object : FakeAuthService() {
            // The fake records the location id and the request, then answers with new user 31.
            override suspend fun register(locationId: String, request: SignUpRequest): Response<SignUpResponseDto> {
                requests += locationId to request
                return Response.success(SignUpResponseDto("ok", SignUpUser(31), true))
            }
            // The fake records the number and user id, then refuses with 429 and "Too many
            // attempts".
            override suspend fun resend(mobileNumber: String, request: ResendRequest): Response<ResendOtpResponse> {
                resent += mobileNumber to request.userId
                return Response.error(429, """{"success":false,"errors":["Too many attempts"]}""".toResponseBody())
            }
        }
        val unconfined = Dispatchers.Unconfined
        val retrofit = Retrofit.Builder().baseUrl("https://example.invalid/").build()
        // The repository is built directly over the same fake, with Egypt as the country. The
        // ApiCaller's trailing lambda throws, so the test fails if that lambda is ever invoked.
        val repository = AuthRepository(service, AuthServiceFactory(service, retrofit, CountryRegistry(), Egypt),
            ApiCaller(NetworkMonitor(context, scope), scope, unconfined) { throw UnsupportedOperationException() },
            testPreferences(context, tmp), SessionManager(scope, unconfined, SessionCommands(context)), Egypt, scope)
        val viewModel = AuthViewModel(repository, context, userManager, analytics, constants, RecaptchaProvider(context))
        viewModel.updateSignUpContact("01001234567")
        viewModel.updateSignUpPassword("secret-1")
        viewModel.signUp()
        shadowOf(Looper.getMainLooper()).idle()
        // The typed "01001234567" loses its leading 0 and gains Egypt's +20 prefix, and the
        // location id is "EG".
        assertEquals(listOf("EG" to SignUpRequest(mobile = "+201001234567", pass = "secret-1", name = "")), requests)
        val otp = viewModel.signUpState.value
        // sentTo keeps the number as typed rather than its international form, and the
        // verification id is the new user's 31.
        assertEquals(listOf<Any?>(OtpType.SMS, "01001234567", 31, true, false), listOf(otp.otpType, otp.sentTo, otp.verificationId, otp.isCodeSent, otp.isLoading))
        // The sheet's Resend code, sent to the number as it was registered, refused, tells the server's reason.
        val events = mutableListOf<AuthEvent>()
        // On Unconfined the collector subscribes immediately, before the resend emits its error.
        scope.launch { viewModel.events.collect { events += it } }
        viewModel.resendSignUpCode()
        shadowOf(Looper.getMainLooper()).idle()
        // Resolving the ErrorState text against the context yields the server's error message.
        assertEquals(listOf("Too many attempts"), events.map { (it as ErrorState).text.resolve(context) })
        // The resend goes to the international number with the new user's id, and only its event
        // is logged: sign-up itself logs no page_view.
        assertEquals(listOf("+201001234567" to 31), resent)
        // The Resend tap is logged as it is asked.
        assertEquals(listOf("otp_request_resent"), loggedEvents)
    }
}
