/*
 * Turns each Result from an auth request into AuthViewModel state. With id 0 it drives the sign-up
 * loading flag and reports errors as ErrorState events. With any other id it reacts only to
 * errors, emitting RetryAction and then ErrorState, and ignores Success and Loading.
 */
package app.auth

import android.util.Log
import app.result.Result
import app.auth.event.ErrorState
import app.auth.event.RetryAction
import app.util.toErrorMessage
import kotlinx.coroutines.flow.update

internal class AuthResultCollector(
    private val `$this_updateState`: AuthViewModel,
    private val `$id`: Int
) {
  suspend fun invoke(value: Result<*>) {
    // Id 0 handles the whole Success, Loading and Error cycle of the sign-up request.
    if (`$id` == 0) {
      when (val result = value) {
        is app.result.Success<*> -> {
          `$this_updateState`._signUpState.update { it.copy(isLoading = false) }
          
        }
        
        app.result.Loading -> {
          `$this_updateState`._signUpState.update { it.copy(isLoading = true) }
          
        }
        
        is app.result.Error -> {
          Log.d("AUTH", result.exception.message.toString())
          `$this_updateState`._events.emit(ErrorState(result.exception.toErrorMessage()))
          // Loading is cleared on Error as well as on Success, so the flag ends false whichever
          // way the request finishes.
          `$this_updateState`._signUpState.update { it.copy(isLoading = false) }
          
        }
      }
      
    } else {
      val result = value
      if (result is app.result.Error) {
        // RetryAction is emitted before ErrorState, so event collectors receive them in that
        // order.
        `$this_updateState`._events.emit(RetryAction)
        `$this_updateState`._events.emit(ErrorState(result.exception.toErrorMessage()))
      }
    }
  }
}
