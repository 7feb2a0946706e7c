package auth.session

import auth.data.model.GoogleLoginRequest
import auth.data.model.LoginResponseDto
import retrofit2.Response

/**
 * The Google login calls that the auth screens hand to the service executor: id 0 logs in with
 * the Google id token, any other id only checks the token.
 */
class GoogleLoginCoroutine(
    private val id: Int,
    private val idToken: String,
    private val state: AuthRepository
) : suspend () -> Response<LoginResponseDto> {
    override suspend fun invoke(): Response<LoginResponseDto> =
        if (id == 0) invokeSuspend() else verifyToken()

    suspend fun invokeSuspend(): Response<LoginResponseDto> {
        return state.loginService.googleLogin(GoogleLoginRequest(idToken))
    }

    /**
     * Sends the same token held for login, without building a request object.
     */
    suspend fun verifyToken(): Response<LoginResponseDto> {
        return state.loginService.verifyToken(idToken)
    }
}
