package app.ui.state

import account.edit.LifecycleCreateEvent
import account.edit.NavigationAction
import account.edit.RequestOtpForNewPhone
import account.edit.VerifyPhoneNumber
import account.edit.AccountIntent
import accountedit.NavigateBackToProfile
import model.SellerInfo

/*
 * The intents and one-shot events of the account screens (app/home2/VehicleScreens.kt) and the
 * state members those screens read, over AccountViewModel's states and its account.edit events.
 */

/** An intent of the account-settings screen. */
sealed interface AccountSettingUiIntent {
    /** A photo was picked (camera or gallery) for the profile picture. */
    data class PhotoSelected(val image: Any) : AccountSettingUiIntent
    /** The profile-photo options sheet is opened. */
    data object OpenPhotoSheet : AccountSettingUiIntent
    /** The gallery-permission dialog is dismissed. */
    data object DismissDialog : AccountSettingUiIntent
    /** The camera-permission notice is dismissed. */
    data object DismissSection : AccountSettingUiIntent
    /** The profile-photo options sheet is closed. */
    data object DismissPhotoSheet : AccountSettingUiIntent
    /** The profile picture is removed. */
    data object RemovePhoto : AccountSettingUiIntent
    /** The user logs out. */
    data object Logout : AccountSettingUiIntent
}

/** A one-shot event of the account-settings screen. */
sealed interface AccountSettingUiEvent {
    data class ShowMessage(val message: String) : AccountSettingUiEvent
    data class Failure(val message: String) : AccountSettingUiEvent
    data object OpenNetworkSettings : AccountSettingUiEvent
    data object CloseNetworkSettings : AccountSettingUiEvent
    data object ConfirmLogout : AccountSettingUiEvent
}

/** Where the account-settings screen leads: [action] is the account.edit navigation (NavActionHandler2 kind 6). */
sealed class LogoutRedirectionIntent(val action: NavigationAction) {
    /** After a logout: back to the More screen. */
    data object Logout : LogoutRedirectionIntent(NavigateBackToProfile)
    /** One of the change screens. */
    class Open(action: NavigationAction) : LogoutRedirectionIntent(action)
}

/** The phone and account requests of the account screens: [intent] is AccountViewModel.onIntent's. */
sealed class NetworkControllerIntent(val intent: AccountIntent) {
    /** The account is read again (on every resume). */
    data object Refresh : NetworkControllerIntent(LifecycleCreateEvent)
    data class SendOtp(val phoneNumber: String) : NetworkControllerIntent(RequestOtpForNewPhone(phoneNumber))
    data class ResendOtp(val phoneNumber: String) : NetworkControllerIntent(RequestOtpForNewPhone(phoneNumber))
    data class VerifyOtp(val phoneNumber: String, val otp: String) : NetworkControllerIntent(VerifyPhoneNumber(phoneNumber, otp))
}

/** Intents of the change-name screen. */
sealed interface ChangeNameUiIntent {
    data class Submit(val name: String) : ChangeNameUiIntent
    data object ClearError : ChangeNameUiIntent
    data object Reset : ChangeNameUiIntent
}

/** Intents of the change-email screen. */
sealed interface ChangeEmailUiIntent {
    data class Validate(val email: String) : ChangeEmailUiIntent
    data class Submit(val email: String) : ChangeEmailUiIntent
    data object Reset : ChangeEmailUiIntent
}

/** Intents of the change-password screen. */
sealed interface ChangePasswordUiIntent {
    data class Submit(val currentPassword: String, val newPassword: String, val confirmPassword: String) : ChangePasswordUiIntent
    data class NewPasswordChanged(val password: String) : ChangePasswordUiIntent
    data class ConfirmPasswordChanged(val password: String) : ChangePasswordUiIntent
    data object ShowLoader : ChangePasswordUiIntent
    data object ResetLoader : ChangePasswordUiIntent
}

/** Intents of the change-phone screen. */
sealed interface ChangePhoneUiIntent {
    data class Validate(val phoneNumber: String) : ChangePhoneUiIntent
    data class Submit(val phoneNumber: String) : ChangePhoneUiIntent
    data object Reset : ChangePhoneUiIntent
}

/** One-shot events of the change screens: a failure's message, or success with its message. */
sealed interface ChangeNameUiEvent {
    data class Failure(val message: String) : ChangeNameUiEvent
    data class Success(val message: String) : ChangeNameUiEvent
}

sealed interface ChangeEmailUiEvent {
    data class Failure(val message: String) : ChangeEmailUiEvent
    data class Success(val message: String) : ChangeEmailUiEvent
}

sealed interface ChangePasswordUiEvent {
    data class Failure(val message: String) : ChangePasswordUiEvent
    data class ChangePasswordSuccess(val message: String) : ChangePasswordUiEvent
    data object ShowLoader : ChangePasswordUiEvent
    data object HideLoader : ChangePasswordUiEvent
}

sealed interface ChangePhoneUiEvent {
    data class Failure(val message: String) : ChangePhoneUiEvent
    /** A code is to be asked for [phoneNumber]. */
    data class OtpRequested(val phoneNumber: String) : ChangePhoneUiEvent
    data class Success(val message: String) : ChangePhoneUiEvent
}

/*
 * The members the screens read, over the states' own fields: the gallery-permission rationale is
 * the dialog, the camera-permission rationale the notice section, the upload sheet the photo sheet.
 */
val AccountSettingUiState.isDialogVisible: Boolean get() = showGalleryPermissionRationale
val AccountSettingUiState.isSectionVisible: Boolean get() = showCameraPermissionRationale
val AccountSettingUiState.isPhotoSheetVisible: Boolean get() = showImageUploadBottomSheet
val AccountSettingUiState.profile: SellerInfo? get() = userProfile
val AccountSettingUiState.selectedImage: String? get() = imageUri
/** The app talks to one (the production) back end; nothing in the tree switches it. */
val AccountSettingUiState.isProduction: Boolean get() = true
val SellerInfo.imageUrl: String? get() = profileImage

val ChangeEmailUiState.email: String get() = userEmail
val ChangePasswordUiState.currentPassword: String get() = userCurrentPassword
val ChangePhoneUiState.phoneNumber: String get() = userPhone
val ChangePhoneUiState.error: Throwable? get() = otpError

/** The stored full name in three parts: its first word, its last word and the words between. */
val ChangeNameUiState.firstName: String get() = userName.trim().substringBefore(' ')
val ChangeNameUiState.middleName: String get() = userName.trim().substringAfter(' ', "").substringBeforeLast(' ', "")
val ChangeNameUiState.lastName: String get() = userName.trim().substringAfter(' ', "").substringAfterLast(' ')
