/*
 * Holds state for a password reset screen that receives a token through SavedStateHandle. On
 * creation it checks the token through the repository and feeds results to ResetPasswordCollector
 * id 1 wrapped in SuspendDispatcher. The password fields are Compose state edited by the UI. The
 * internal flows are written by collectors in this package and exposed read-only.
 */
package app.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.listing5.SuspendDispatcher
import auth.session.AuthRepository
import auth.session.GoogleLoginCoroutine
import app.auth.event.ErrorState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResetPasswordViewModel(
    savedStateHandle: SavedStateHandle,
    val authRepository: AuthRepository
) : ViewModel() {
  val token: String
  /**
   * Starts true because the token check begins in init; a blank token clears it without any
   * request.
   */
  internal val _loading = MutableStateFlow(true)
  
  val loading: StateFlow<Boolean> = _loading.asStateFlow()
  
  internal val _done = MutableStateFlow(false)
  
  val done: StateFlow<Boolean> = _done.asStateFlow()
  
  val password: MutableState<String> = mutableStateOf("")
  
  val passwordConfirmation: MutableState<String> = mutableStateOf("")
  
  internal val _failed = MutableStateFlow(false)
  
  val failed: StateFlow<Boolean> = _failed.asStateFlow()
  
  /**
   * Created with no replay, so ErrorState events emitted while nothing is collecting are dropped.
   */
  internal val _events = MutableSharedFlow<ErrorState>()
  
  val eventFlow: SharedFlow<ErrorState> = _events.asSharedFlow()
  
  // Runs after the state flows above are initialized.
  init {
    // A missing token becomes empty and is then handled like a blank one.
    token = savedStateHandle.get<String>("token") ?: ""
    if (token.isBlank()) _loading.update { false } else {
      // Runs in viewModelScope, so the check is cancelled when the view model is cleared.
      viewModelScope.launch {
        authRepository.serviceExecutor.executeAsFlow(GoogleLoginCoroutine(1, token,
            authRepository)).collect(SuspendDispatcher(ResetPasswordCollector(this@ResetPasswordViewModel, 1), 1))
        
      }
    }
  }
}
