package auth.session

import auth.data.model.LoginRequest
import auth.data.model.LoginResponseDto
import app.auth.mapper.LoginMapper
import app.config.AppConfigurationProvider
import app.core.AppPreferences
import app.errors.ErrorMapper
import core.network.error.ApiCaller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.result.Error
import app.result.Success
import network.AuthService
import network.AuthServiceFactory
import session2.SessionManager

/**
 * Repository responsible for Authentication-related operations.
 */
class AuthRepository(
    val loginService: AuthService,
    val authServiceFactory: AuthServiceFactory,
    val serviceExecutor: ApiCaller,
    val userPreferences: AppPreferences,
    val sessionManager: SessionManager,
    val appConfigurationProvider: AppConfigurationProvider,
    scope: CoroutineScope
) {
    /**
     * Starts collecting at once and holds null until the first user value arrives, so readers must
     * handle a null session.
     */
    val session = userPreferences.observeData().stateIn(
        scope,
        SharingStarted.Eagerly,
        null
    )

    init {
        scope.launch { }
    }

    /**
     * Returns the outcome with the request URL, which is read from the raw response even when the
     * call fails.
     */
    suspend fun login(request: LoginRequest): Pair<Any, String> {
        val response = loginService.login(request)
        val raw = response.raw()
        val requestUrl = raw.request.url.toString()
        val body = response.body()
        // A successful status with an empty body is treated as a failure.
        val result = if (raw.isSuccessful && body != null) {
            Success(body)
        } else {
            // Builds the failure from the HTTP status code and the error body.
            Error(ErrorMapper.toException(raw.code, response.errorBody()))
        }
        // Persist the logged-in user and its session when the response carries user data.
        if (result is Success) {
            (result.data as LoginResponseDto?)?.data
            ?.let { LoginMapper.toUserData(it) }?.let {
                // Saving happens only for a success whose body maps to a user; otherwise stored
                // preferences stay as they were. Its token goes into the session store too, which
                // signed-in requests send.
                userPreferences.saveUser(it)
                sessionManager.getSession(it.accessToken)
            }
        }
        return Pair(result, requestUrl)
    }

    /** Ends the session on the server; the local session is cleared by the caller. */
    suspend fun revokeSession(): retrofit2.Response<Unit> = loginService.revokeSession()

    /**
     * Sends a login OTP by SMS. Success holds the id that the code is verified against; an
     * error status, an empty body or a failed call is a failure.
     */
    suspend fun sendOtpToPhone(phone: String, recaptchaToken: String): kotlin.Result<Int?> =
        runCatching {
            val response = loginService.sendOtp(recaptchaToken, phone)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                throw ErrorMapper.toException(response.code(), response.errorBody())
            }
            body.user?.id
        }

    /** Sends a sign-in link to the e-mail address in the given mode ([app.auth.AuthModeValues]). */
    suspend fun sendMagicLinkToEmail(email: String, recaptchaToken: String, mode: String): kotlin.Result<Int?> =
        runCatching {
            val response = loginService.sendMagicLink(recaptchaToken, email, mode)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                throw ErrorMapper.toException(response.code(), response.errorBody())
            }
            body.user?.id
        }
}
