/*
 * Submits a new password by building a PasswordChangeCoroutine from the view model's token,
 * password and confirmation as they are at call time, and collects its flow with
 * ResetPasswordCollector id 0.
 */
package app.auth

import auth.session.PasswordChangeCoroutine

internal class PasswordResetCoroutine(
    private val `$this_updateState`: ResetPasswordViewModel
) {
  suspend fun invoke() {
    `$this_updateState`.authRepository.serviceExecutor
        .executeAsFlow(PasswordChangeCoroutine(`$this_updateState`.token, `$this_updateState`.password.value,
            `$this_updateState`.passwordConfirmation.value, `$this_updateState`.authRepository)).collect(ResetPasswordCollector(`$this_updateState`,
            0))
    
  }
}
