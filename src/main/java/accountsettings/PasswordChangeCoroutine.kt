/*
 * Sends a password change for the selected account with a token fetched for the updatePassword
 * flow, and collects the results through an AccountUpdateCollector wrapped in a MappingCollector.
 */
package accountsettings

import app.catalog.MappingCollector
import app.dto.FlowType

class PasswordChangeCoroutine(private val viewModel: AccountViewModel, private val currentPassword: String, private val newPassword: String, private val confirmPassword: String) {
  suspend fun run() {

    // With no selected account, run returns before fetching a token or sending anything.
    val sellerId = viewModel.selectedAccountFlow.value?.id ?: return
    val token =
      viewModel.recaptchaProvider.token(FlowType.updatePassword)
    viewModel.updateUserRepository.changePasswordById(
      token = token,
      sellerId = sellerId,
      currentPassword = currentPassword,
      newPassword = newPassword,
      newPasswordConfirmation = confirmPassword
    ).collect(
      MappingCollector(
        AccountUpdateCollector(viewModel, 4),
        25
      )
    )

  }
}
