package accountsettings

import app.catalog.MappingCollector
import app.core.AppPreferences
import app.dto.FlowType
import app.events.EditProfileAction

/**
 * Runs one profile save step chosen by kind; value is the user's input for that step, and each
 * branch collects its repository flow into a collector that updates the view model.
 */
class ProfileSaveCoroutine(
    private val viewModel: AccountViewModel,
    private val value: String,
    private val kind: Int
) {
    suspend fun run() {

        when (kind) {
            // Country change: resets the stored session and switches to the selected country
            0 -> {
                with(viewModel) {
                    // This only aliases userManager, whose isReady() follows the stored user that
                    // resetPreferences removes: it is read before the reset, else the logout
                    // would be skipped.
                    val oldAppPreferences = userManager
                    val wasSignedIn = oldAppPreferences.isReady()
                    (preferenceManager as AppPreferences).resetPreferences()
                    if (wasSignedIn) {
                        logout(false)
                    }
                    userManager.reset()
                    // The country is saved only after the user manager is reset, so nothing of the
                    // old session stays tied to the new country.
                    (secondaryPreferences as AppPreferences).saveSelectedCountry(value)
                    analytics.logCountry(value)
                    emitAction(EditProfileAction)

                }
            }
            // Requests a new mobile number
            1 -> {
                // A missing recaptcha token is sent as an empty string and a missing account as id
                // 0, so the request goes out even with no selected account.
                viewModel.updateUserRepository.saveNewPhone(
                    token = viewModel.recaptchaProvider.token(FlowType.otpUpdatePhone)
                        ?: "", accountId = viewModel.selectedAccountFlow.value?.id ?: 0,
                    mobileNumber = value
                ).collect(
                    MappingCollector(AccountUpdateCollector(viewModel, 2), 28)
                )
            }
            // Saves the new phone number
            2 -> {
                // With no selected account nothing is sent and no state changes, so the phone
                // loading flag is never set.
                viewModel.selectedAccountFlow.value?.let { user ->
                    viewModel.updateUserRepository.updateProfile(
                        user.id,
                        viewModel.selectedAccountFlow.value?.name ?: "",
                        value,
                        viewModel.screenState.value.imageUuid
                    ).collect(
                        ProfileEventHandler(viewModel, value, 0)
                    )
                }
            }
            // Requests a new e-mail address
            3 -> {
                // Unlike the phone request, this sends no recaptcha token or account id.
                viewModel.updateUserRepository.saveNewEmail(
                    email = value
                ).collect(
                    MappingCollector(AccountUpdateCollector(viewModel, 3), 26)
                )
            }
            // Saves the new name
            4 -> {
                with(viewModel) {
                    selectedAccountFlow.value?.let { user ->
                        updateUserRepository.updateProfile(
                            user.id,
                            value,
                            selectedAccountFlow.value?.mobile ?: "",
                            screenState.value.imageUuid,
                        ).collect(
                            ProfileEventHandler(viewModel, value, 1)
                        )
                    }
                }
            }
            // Same update as kind 2, but the result goes to AccountUpdateCollector instead of
            // ProfileEventHandler, so the phone snackbar and phone state updates are not run here.
            5 -> {
                with(viewModel) {
                    selectedAccountFlow.value?.let { user ->
                        updateUserRepository.updateProfile(
                            user.id,
                            selectedAccountFlow.value?.name ?: "",
                            value,
                            screenState.value.imageUuid,
                        ).collect(
                            AccountUpdateCollector(viewModel, 5)
                        )
                    }
                }
            }
            // Saves the new profile picture (value is its uploaded id, empty to remove it)
            else -> {

                with(viewModel) {
                    // The access token is captured before the request so the handler refreshes the
                    // user with the token held when the save began.
                    val accessToken = userManager.getSettings()?.accessToken
                    selectedAccountFlow.value?.let { user ->
                        updateUserRepository.updateProfileImage(
                            user.id,
                            selectedAccountFlow.value?.name ?: "",
                            value,
                        ).collect(
                            MappingCollector(ProfileEventHandler(viewModel, accessToken, 2), 25)
                        )
                    }
                }
            }

        }
    }
}
