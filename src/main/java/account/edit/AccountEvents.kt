package account.edit

import app.dto.DynamicString

/*
 * The event types of the account screens (AccountViewModel and the change-name, -email, -phone
 * and -password screens): the parents that the event classes of this package implement, and the
 * events that carry no data.
 */

/** An event of the account screens, handled by AccountViewModel.emitEvent. */
interface AccountEvent

/** Events of the change-name screen. */
interface NameAction : AccountEvent

/** Events of the change-email screen. */
interface EmailAction : AccountEvent

/** Events of the change-phone screen. */
interface PhoneAction : AccountEvent

/** Events of the change-password screen. */
interface PasswordAction : AccountEvent

typealias ChangeNameEvent = NameAction
typealias ChangeEmailEvent = EmailAction
typealias ChangePhoneEvent = PhoneAction
typealias ChangePasswordEvent = PasswordAction

/** The name error is cleared. */
data object ClearNameError : NameAction

/** The email screen starts loading. */
data object ListLoadingEvent : EmailAction

/** The phone screen is reset. */
data object ResetEvent : PhoneAction

/** The new password is confirmed. */
data object ConfirmEvent : PasswordAction

/** An intent of the account-settings screen, handled by AccountViewModel.onIntent. */
interface AccountIntent

/** Intents of the OTP step of a phone change. */
interface OtpAction : AccountIntent

/** The account details are loaded again. */
data object RefreshAccount : AccountIntent

/** The screen reached its created state. */
data object LifecycleCreateEvent : AccountIntent

/** An OTP is asked for the new phone number. */
data class RequestOtpForNewPhone(val updatedPhoneNumber: String) : AccountIntent

/** A navigation from the account screen to one of its change screens. */
interface NavigationAction

/** Opens the change-password screen. */
data object NoBanner : NavigationAction

/** An action of the more screen (country, logout). */
interface MoreScreenAction

/** Actions of the country selector. */
interface CountryAction : MoreScreenAction

/** The more screen's sheet actions that carry no data. */
object DefaultSortOrder {
    data object DismissChangeCountryConfirm : MoreScreenAction
    data object DismissCountrySelector : MoreScreenAction
    data object DismissLogoutConfirm : MoreScreenAction
    data object ShowCountrySelector : MoreScreenAction
    data object ConfirmCountryChange : MoreScreenAction
    data object ConfirmLogout : MoreScreenAction
    data object ShowLogoutConfirm : MoreScreenAction
}

/** An event of the profile-image part of the account screen. */
interface ImageScreenEvent

/** Images picked for upload. */
interface ImagesAction : ImageScreenEvent

/** The image dialog is dismissed: the profile image is removed. */
data object DialogDismissed : ImageScreenEvent

/** The upload sheet is closed. */
data object ScreenRefreshed : ImageScreenEvent

/** The upload sheet is opened. */
data object EmptyState : ImageScreenEvent

/** A one-shot action for the screen's sheets. */
interface ViewAction

/** A sheet is dismissed. */
data object DismissSheet : ViewAction

/** A sheet is shown. */
data object SheetShown : ViewAction

/** A one-shot effect of the account screens. */
abstract class AccountEffect {
    /** The delete-account sheet is asked for (AccountViewModel::onOpenDeleteUserBottomSheet, ReceiverInvoker kind 29). */
    data object AccountCleared : AccountEffect()
}

/** A one-shot UI event of the account edit screens. */
sealed interface AccountEditUiEvent {
    /** The user was logged out; [message] tells them so. */
    data class Logout(val message: DynamicString) : AccountEditUiEvent
}
