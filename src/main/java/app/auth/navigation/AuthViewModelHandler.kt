/*
 * Routes a text value from an auth form to AuthViewModel, with kind choosing the target: 1 sets
 * confirmPassword, 4 and 7 set otp, 2 and 3 copy it into uiState as contact or password and
 * refresh sign-up state, 5 and 6 update email-or-phone and refresh login state, 8 clears otp and
 * launches start, 0 only updates the password, and any other kind also refreshes login state.
 */
package app.auth.navigation

import androidx.lifecycle.viewModelScope
import app.auth.AuthViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AuthViewModelHandler(
    val viewModel: AuthViewModel,
    val kind: Int,
) : (String) -> Any? {
    override fun invoke(value: String): Any? {
        when (kind) {
            0 -> viewModel.updatePassword(value)
            1 -> viewModel.confirmPassword.value = value
            2 -> {
                // uiState.update retries until its compare-and-set succeeds, so a concurrent
                // change to another field is not overwritten.
                viewModel.uiState.update { it.copy(contact = value) }
                viewModel.refreshSignUpState()
            }
            3 -> {
                viewModel.uiState.update { it.copy(password = value) }
                viewModel.refreshSignUpState()
            }
            4 -> viewModel.otp.value = value
            5 -> {
                viewModel.updateEmailOrPhone(value)
                viewModel.refreshLoginState()
            }
            6 -> {
                viewModel.updateEmailOrPhone(value)
                viewModel.refreshLoginState()
            }
            7 -> viewModel.otp.value = value
            8 -> {
                // The attempt count is taken before the OTP field is cleared.
                val attempt = viewModel.policy.nextAttemptCount()
                viewModel.otp.value = ""
                viewModel.viewModelScope.launch { viewModel.start(attempt, value) }
            }
            else -> {
                viewModel.updatePassword(value)
                viewModel.refreshLoginState()
            }
        }
        return Unit
    }
}
