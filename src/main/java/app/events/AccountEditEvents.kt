package app.events

import account.edit.AccountEffect
import app.dto.UiText
import app.home2.MoreUiEvent

/** Saving the new name failed. */
data class NameErrorEvent(val message: UiText) : AccountEffect()

/** The new name is saved. */
data object NameUpdatedEvent : AccountEffect()

/** The phone number's code was checked; the number is being saved. */
data object UpdateSucceededEvent : AccountEffect()

/**
 * The country was changed: the More screen restarts the app for that country (the RestartApp
 * that app/home2/HomeScreenKt.kt collects and hands to its restartTheApp).
 */
typealias EditProfileAction = MoreUiEvent.RestartApp
