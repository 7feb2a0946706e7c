package app.events

import account.edit.AccountEffect
import account.edit.ViewAction
import app.dto.UiText

/** Saving the new name failed. */
data class NameErrorEvent(val message: UiText) : AccountEffect()

/** The new name is saved. */
data object NameUpdatedEvent : AccountEffect()

/** The phone number's code was checked; the number is being saved. */
data object UpdateSucceededEvent : AccountEffect()

/** The country was changed: the screen applies it (the app is built again for that country). */
data object EditProfileAction : ViewAction
