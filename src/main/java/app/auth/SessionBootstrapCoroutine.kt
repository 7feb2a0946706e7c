/*
 * Starts one of two long-running collections on AuthViewModel. Id 0 mirrors the repository session
 * into login state; any other id runs a request and passes its results to AuthResultCollector id
 * 0.
 */
package app.auth

import app.coroutines.RequestSuspendLambda
import kotlinx.coroutines.flow.collectLatest

internal class SessionBootstrapCoroutine(
    private val `$this_updateState`: AuthViewModel,
    private val `$id`: Int
) {
  suspend fun invoke() {
    when (`$id`) {
      0 -> {
        `$this_updateState`.authRepository.session.collect(LoginStateCollector(`$this_updateState`, 0))
      }
      else -> {
        // nextAttempt is read once when the request is built, and collectLatest cancels handling
        // of a result still in progress when a newer one arrives.
        `$this_updateState`.authRepository.serviceExecutor.executeAsFlow(RequestSuspendLambda(`$this_updateState`.retryCounter.nextAttempt(), `$this_updateState`.authRepository, null))
            .collectLatest(AuthResultCollector(`$this_updateState`, 0)::invoke)
        
      }
    }
  }
}
