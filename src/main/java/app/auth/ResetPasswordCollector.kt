package app.auth

import app.auth.event.ErrorState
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
                if (id != 1) viewModel._done.update { true }
            }
        }
    }
}
