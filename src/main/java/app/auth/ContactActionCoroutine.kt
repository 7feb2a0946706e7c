/*
 * Starts one of three auth requests on AuthViewModel's repository, chosen by id, and collects the
 * resulting flow. Id 0 runs a SuspendingAction with the forgotPassword token and hands steps to
 * FlowStepCollector. Ids 1 and 2 run the Google login pipeline with different step options and
 * LoginStateCollector ids.
 */
package app.auth

import app.core2.SuspendingAction
import app.dto.FlowType
import app.search.FlowCollectWrapper
import app.flow.FlowTransform
import auth.session.GoogleLoginCoroutine

internal class ContactActionCoroutine(
    private val `$id`: Int,
    private val `$this_updateState`: AuthViewModel,
    
    private val `$this_loginWithIdToken`: String
) {
  suspend fun invoke() {
    when (`$id`) {
      0 -> {
        // A missing token becomes an empty string instead of stopping the request.
        val token = `$this_updateState`.tokenStore.getToken(FlowType.forgotPassword) ?: ""
        `$this_updateState`.authRepository.serviceExecutor
            .executeAsFlow(SuspendingAction(`$this_loginWithIdToken`, `$this_updateState`.authRepository, token,
                null, 5)).collect(FlowStepCollector(0, `$this_updateState`,
            `$this_loginWithIdToken`))
        
      }
      1 -> {
        loginWithIdToken(1, 2)
      }
      else -> {
        // Any id other than 0 or 1 lands here; collector id 3 reaches LoginStateCollector's
        // sign-up branch.
        loginWithIdToken(2, 3)
      }
    }
  }
  
  private suspend fun loginWithIdToken(option: Int, collectorId: Int) {
    // The GoogleLoginCoroutine flow passes through FlowCollectWrapper and then FlowTransform with
    // GoogleLoginStep before collection; collectorId picks the LoginStateCollector branch, 2 for
    // login and 3 for sign-up.
    FlowTransform(FlowCollectWrapper(`$this_updateState`.authRepository.serviceExecutor.executeAsFlow(GoogleLoginCoroutine(0,
        `$this_loginWithIdToken`, `$this_updateState`.authRepository)), `$this_updateState`.authRepository,
        8), GoogleLoginStep(`$this_updateState`, option)).collect(LoginStateCollector(`$this_updateState`, collectorId))
    
  }
}
