package auth.session

import auth.data.model.PasswordChangeRequest

class PasswordChangeCoroutine(
    private val state: AuthRepository,
    private val first: String,
    private val second: String,
    private val third: String
) {
    suspend fun invokeSuspend(): Any? {
        // The three values go to the request in constructor order, so swapping arguments changes
        // their meaning.
        return state.loginService.changePassword(
            PasswordChangeRequest(first, second, third)
        )
    }
}
