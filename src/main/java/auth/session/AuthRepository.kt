package auth.session

import auth.data.model.LoginResponseDto
import config.AppConfigurationProvider
import app.errors.ErrorMapper
import executor.ServiceExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapper.UserMapper
import outcome.Failure
import app.result.Success
import remote.AuthService
import remote.AuthServiceFactory
import session2.SessionManager
import app.dto.Tagged

/**
 * Repository responsible for Authentication-related operations.
 */
class AuthRepository(
    val loginService: AuthService,
    val authServiceFactory: AuthServiceFactory,
    val serviceExecutor: ServiceExecutor,
    val userPreferences: Tagged,
    val sessionManager: SessionManager,
    val appConfigurationProvider: AppConfigurationProvider,
    scope: CoroutineScope
) {
    /**
     * Starts collecting at once and holds null until the first user value arrives, so readers must
     * handle a null session.
     */
    val session = userPreferences.userFlow().stateIn(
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
    suspend fun login(username: String): Pair<Any, String> {
        val response = loginService.login(username)
        val raw = response.raw()
        val requestUrl = raw.request.url.toString()
        val body = response.body()
        // A successful status with an empty body is treated as a failure.
        val result = if (raw.isSuccessful && body != null) {
            Success(body)
        } else {
            // Builds the failure from the HTTP status code and the error body.
            Failure(ErrorMapper.toException(raw.code, response.errorBody()))
        }
        // Persist the logged-in user when the response carries user data.
        if (result is Success) {
            (result.data as LoginResponseDto?)?.data
            ?.let { UserMapper.toUser(it) }?.let {
                // Saving happens only for a success whose body maps to a user; otherwise stored
                // preferences stay as they were.
                userPreferences.saveUser(it)
            }
        }
        return Pair(result, requestUrl)
    }
}
