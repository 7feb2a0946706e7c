/*
 * Applies values from auth flows to AuthViewModel's login and sign-up state, with id choosing how
 * each value is read. Id 0 takes a nullable UserData from the session. Id 1 handles plain login
 * results through isLoading and the view model's onSuccess and onFailure. Id 2 handles Google
 * login results, and any other id handles Google sign-up results. Each value is cast to the type
 * its branch expects, so pairing an id with the wrong flow throws ClassCastException.
 */
package app.auth

import app.auth.mapper.LoginMapper
import app.dto.UserData
import app.result.Result
import app.state.AuthDestination
import app.auth.event.ErrorState
import app.auth.event.NavigateTo
import app.util.logFailure
import app.util.logSignUpFailure
import app.util.logStart
import app.util.logSuccess
import app.util.toErrorMessage
import auth.data.model.LoginResponseDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LoginStateCollector(
    private val `$this_updateState`: AuthViewModel,
    private val `$id`: Int
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (`$id`) {
      0 -> {
        // A null value means no session: loginResult becomes null and isLoggedIn false; a non-null
        // UserData sets isLoggedIn true.
        val userData = value as UserData?
        `$this_updateState`._loginState.update { it.copy(loginResult = userData, isLoggedIn = userData != null) }
        
      }
      1 -> {
        handleLoginResult(value as Result<*>)
      }
      2 -> {
        when (val result = value as Result<*>) {
          is app.result.Success<*> -> {
            logSuccess(`$this_updateState`.analytics, `$this_updateState`.appConfig, LoginMethod.GOOGLE)
            // Success data must be a LoginResponseDto; its data is mapped to UserData and the user
            // is marked logged in before the navigation event is emitted.
            `$this_updateState`._loginState.update { it.copy(isGoogleLoginLoading = false, loginResult =
                LoginMapper.toUserData((result.data as LoginResponseDto).data), isLoggedIn = true) }
            
            `$this_updateState`._events.emit(NavigateTo(AuthDestination(true)))
            
          }
          
          is app.result.Error -> {
            // Google login errors are logged and stored in _loginState.error, but no ErrorState
            // event is emitted, unlike the sign-up branch.
            logFailure(`$this_updateState`.analytics, `$this_updateState`.appConfig, LoginMethod.GOOGLE,
                result.exception.message.toString())
            `$this_updateState`._loginState.update { it.copy(isGoogleLoginLoading = false,
                error = result.exception) }
            
          }
          
          is app.result.Loading -> {
            `$this_updateState`._loginState.update { it.copy(isGoogleLoginLoading = true) }
            
          }
        }
        
      }
      else -> {
        handleSignUpResult(value as Result<*>)
      }
    }
  }
  
  /**
   * Uses the general isLoading flag, not the Google-specific one.
   */
  private suspend fun handleLoginResult(result: Result<*>) {
    when (result) {
      is app.result.Success<*> -> {
        `$this_updateState`._loginState.update { it.copy(isLoading = false) }
        `$this_updateState`.onSuccess()
        
      }
      
      is app.result.Loading -> {
        `$this_updateState`._loginState.update { it.copy(isLoading = true) }
        
      }
      
      is app.result.Error -> {
        // onFailure runs first, then the error event, and only then is the loading flag cleared.
        `$this_updateState`.onFailure()
        `$this_updateState`._events.emit(ErrorState(result.exception.toErrorMessage()))
        `$this_updateState`._loginState.update { it.copy(isLoading = false) }
        
      }
    }
  }
  
  private suspend fun handleSignUpResult(result: Result<*>) {
    when (result) {
      is app.result.Success<*> -> {
        // Google sign-up success is logged with logStart, clears the Google loading flag, then
        // navigates with AuthDestination(true) as Google login does.
        logStart(`$this_updateState`.analytics, `$this_updateState`.appConfig, LoginMethod.GOOGLE)
        `$this_updateState`._signUpState.update { it.copy(isGoogleLoginLoading =
            false) }
        
        `$this_updateState`._events.emit(NavigateTo(AuthDestination(true)))
        
      }
      
      is app.result.Loading -> {
        `$this_updateState`._signUpState.update { it.copy(isGoogleLoginLoading = true) }
        
      }
      
      is app.result.Error -> {
        // A sign-up error is both emitted as an ErrorState event and stored in _signUpState.error.
        logSignUpFailure(`$this_updateState`.analytics, `$this_updateState`.appConfig, LoginMethod.GOOGLE,
            result.exception.message.toString())
        `$this_updateState`._events.emit(ErrorState(result.exception.toErrorMessage()))
        `$this_updateState`._signUpState.update { it.copy(isGoogleLoginLoading = false, error = result.exception) }
        
      }
    }
  }
}
