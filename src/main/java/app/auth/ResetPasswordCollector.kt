package app.auth

import app.auth.event.ErrorState
import app.dto.UiText
import auth.data.model.PasswordChangeResponse
import com.brarotia.brarotia_egypt.R
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.util.toErrorMessage
import core.errors.RequestException
import core.errors.ResponseException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Follows a request of the reset-password screen: id 1 the check of the reset link's token (a
 * token the server refuses marks the link failed, the screen's expired-link case; a check that
 * reached no server shows its error), any other id the change of the password (done on success,
 * an error snackbar on failure). Loading shows while either runs.
 */
internal class ResetPasswordCollector(
    private val viewModel: ResetPasswordViewModel,
    private val id: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (val result = value as Result<*>) {
            Loading -> viewModel._loading.update { true }
            is Error -> {
                viewModel._loading.update { false }
                val refused = result.exception is RequestException || result.exception is ResponseException
                if (id == 1 && refused) {
                    viewModel._failed.update { true }
                } else {
                    viewModel._events.emit(ErrorState(result.exception.toErrorMessage()))
                }
            }
            is Success<*> -> {
                viewModel._loading.update { false }
                val response = result.data as? PasswordChangeResponse
                // A change the server answers unsuccessful shows its first error, else its message,
                // else failed_to_change_password, and the screen stays on the form.
                if (response?.success == false) viewModel._events.emit(ErrorState(
                    (response.errors.firstOrNull() ?: response.message.takeIf { it.isNotBlank() })?.let { UiText.DynamicString(it) }
                        ?: UiText.StringResource(R.string.failed_to_change_password)))
                else if (id != 1) viewModel._done.update { true }
            }
        }
    }
}
