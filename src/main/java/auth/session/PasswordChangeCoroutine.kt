/*
 * Wraps a password-change call as a suspend function value, so a caller can invoke it and get the
 * service's raw response.
 */
package auth.session

import auth.data.model.PasswordChangeRequest
import auth.data.model.PasswordChangeResponse
import retrofit2.Response

class PasswordChangeCoroutine(
    private val first: String,
    private val second: String,
    private val third: String,
    private val state: AuthRepository
) : suspend () -> Response<PasswordChangeResponse> {
    override suspend fun invoke(): Response<PasswordChangeResponse> = invokeSuspend()

    suspend fun invokeSuspend(): Response<PasswordChangeResponse> {
        // The three held strings go into the request in constructor order.
        return state.loginService.changePassword(
            PasswordChangeRequest(first, second, third)
        )
    }
}
