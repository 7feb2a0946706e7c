package auth.session

import okhttp3.ResponseBody
import auth.data.model.GoogleLoginRequest
import auth.data.model.LoginResponseDto
import retrofit2.Response

/**
 * The Google login calls that the auth screens hand to the service executor: id 0 logs in with
 * the Google id token, any other id checks a password-reset token.
 */
class GoogleLoginCoroutine(
    private val id: Int,
    private val idToken: String,
    private val state: AuthRepository
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> =
        if (id == 0) invokeSuspend() else verifyToken()

    suspend fun invokeSuspend(): Response<LoginResponseDto> {
        return state.loginService.googleLogin(GoogleLoginRequest(idToken))
    }

    /**
     * Checks the held token as a password-reset token, without building a request object.
     */
    suspend fun verifyToken(): Response<ResponseBody> {
        return state.loginService.verifyToken(idToken)
    }
}
