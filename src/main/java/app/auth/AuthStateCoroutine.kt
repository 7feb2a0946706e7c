package app.auth

import app.auth.mapper.LoginMapper
import app.auth.model.CurrentUserResponseDto
import app.auth.model.LoginDataDto
import app.core.MainViewModel
import app.result.Success
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The sign-in with an e-mailed link's access token (app.core.TokenRefreshHandler launches it, id
 * 10, the one kind the tree names): a token other than the last one signed in with is kept in the
 * session store (session2.SessionManager, whose token every signed-in request sends), the current
 * user is asked with it, and that user is stored with the token, as a login answer's user is.
 */
class AuthStateCoroutine(
    private val viewModel: MainViewModel,
    private val token: String,
    private val lastToken: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (token == lastToken) return
        viewModel.lastToken.value = token
        val repository = viewModel.authRepository
        // The start's clearing of the session store (MainViewModel.syncAndLoad) comes first.
        viewModel.start.join()
        repository.sessionManager.getSession(token)
        // The session that requests read follows the store a moment later.
        repository.sessionManager.session.first { it.accessToken == token }
        val result = repository.serviceExecutor.execute { repository.loginService.getSession() }
        val user = ((result as? Success<*>)?.data as? CurrentUserResponseDto)?.user ?: return
        repository.userPreferences.saveUser(LoginMapper.toUserData(LoginDataDto(user, token)))
    }
}
