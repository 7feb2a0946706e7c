package accountsettings

import app.core.AppPreferences
import kotlinx.coroutines.CoroutineScope

class AccountUpdateLoader(
    private val viewModel: AccountViewModel,
    private val kind: Int
) {

    /**
     * Kind 0 follows user data, kind 1 deletes the selected account, and any other kind resets
     * preferences once and returns.
     */
    suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.userManager.getFee().collect(AccountUpdateCollector(viewModel, 0))
            1 -> {
                // With no selected account, id 0 is requested.
                val accountId = viewModel.selectedAccount.value?.id ?: 0
                viewModel.updateUserRepository.deleteUser(accountId)
                    .collect(AccountUpdateCollector(viewModel, 1))
            }
            else -> { (viewModel.preferenceManager as AppPreferences).resetPreferences() }
        }
    }
}
