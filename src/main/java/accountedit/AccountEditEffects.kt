package accountedit

import account.edit.AccountEffect
import app.dto.UiText

/*
 * The one-shot effects that the account screens get from AccountViewModel after a profile request.
 */

/** The request that RefreshAccount sent (the deletion of the account) went through. */
data object ProfileUpdateEffect : AccountEffect()

/** A code was sent to the new phone number. */
data object OtpSentEffect : AccountEffect()

/** A phone step failed; [afterCode] is true when saving the number, false when asking its code. */
data class PhoneUpdateEffect(val message: UiText, val afterCode: Boolean) : AccountEffect()

/** The new phone number is saved. */
data object PhoneNumberUpdatedEffect : AccountEffect()

/** Asking to change the e-mail address failed. */
data class EmailErrorEffect(val message: UiText) : AccountEffect()

/** The change of the e-mail address was asked for. */
data object EmailUpdatedEffect : AccountEffect()

/** The password change failed. */
data class PasswordErrorEffect(val message: UiText) : AccountEffect()

/** The password is changed. */
data object PasswordUpdatedEffect : AccountEffect()
