package app.home2

import account.edit.ViewAction

/**
 * The More screen's one-off actions besides closing its sheet (account.edit.DismissSheet): a
 * message to show, and an app restart (after a country change: ProfileSaveCoroutine kind 0 sends
 * it under the name app.events.EditProfileAction).
 */
sealed interface MoreUiEvent : ViewAction {
    data class ShowMessage(val messageRes: Int) : MoreUiEvent
    data object RestartApp : MoreUiEvent
}
