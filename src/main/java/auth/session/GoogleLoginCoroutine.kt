package auth.session

import auth.data.model.GoogleLoginRequest

class GoogleLoginCoroutine(
    private val state: AuthRepository,
    private val idToken: String
) {
    suspend fun invokeSuspend(): Any? {
        return state.loginService.googleLogin(GoogleLoginRequest(idToken))
    }

    /**
     * Sends the same token held for login, without building a request object.
     */
    suspend fun verifyToken(): Any? {
        return state.loginService.verifyToken(idToken)
    }
}
