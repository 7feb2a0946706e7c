package app.home2

import account.edit.NavigationAction
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.dispatch.ActionInvoker
import app.theme.AppTheme
import app.ui.components.PrimaryButton
import app.ui.components2.AppModalBottomSheet
import app.ui.components2.ScreenComponents
import app.ui.state.AccountSettingUiIntent
import app.ui.state.AccountSettingUiState
import app.ui.state.ChangeEmailUiIntent
import app.ui.state.ChangeEmailUiState
import app.ui.state.ChangeNameUiIntent
import app.ui.state.ChangeNameUiState
import app.ui.state.ChangePasswordUiIntent
import app.ui.state.ChangePasswordUiState
import app.ui.state.ChangePhoneUiIntent
import app.ui.state.ChangePhoneUiState
import app.ui.state.LogoutRedirectionIntent
import app.ui.state.profile
import com.brarotia.brarotia_egypt.R
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kd.ResendCodeButton
import kotlinx.coroutines.delay

/*
 * The parts of the account screens (VehicleScreens.kt) that no file of the tree holds, in their
 * plainest form: top bars, bodies, bottom bars and sheets over the screens' states and intents.
 */

/** The account-settings screen's top bar: its title and a back arrow that runs [actionHandler]. */
@Composable
fun AccountSettingTopBar(uiState: AccountSettingUiState, actionHandler: ActionInvoker) {
    ScreenComponents.TitleBar(title = stringResource(R.string.account_setting), onBack = { actionHandler() })
}

/** The delete-account entry under the settings; it waits while the account loads. */
@Composable
fun DeleteAccountBar(uiState: AccountSettingUiState, onDeleteAccount: () -> Unit) {
    TextButton(onClick = onDeleteAccount, enabled = !uiState.isLoading, modifier = Modifier.fillMaxWidth().padding(16.dp), colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) {
        Text(stringResource(R.string.delete_account), color = AppTheme.colors.error)
    }
}

/**
 * The profile picture and the name, e-mail, phone and password rows; a tap on a row goes through
 * VehicleStateAction (kinds 1-4 the change screens, the last the photo sheet).
 */
@Composable
fun AccountSettingBody(
    padding: PaddingValues,
    uiState: AccountSettingUiState,
    onIntent: (AccountSettingUiIntent) -> Unit,
    onNavigationIntent: (LogoutRedirectionIntent) -> Unit,
    phoneNumberUtil: PhoneNumberUtil,
    countryDefaultRegionalCode: String,
) {
    val open = { action: Any? -> onNavigationIntent(LogoutRedirectionIntent.Open(action as NavigationAction)) }
    val profile = uiState.profile
    val region = phoneNumberUtil.getRegionCodeForCountryCode(countryDefaultRegionalCode.trimStart('+').toIntOrNull() ?: 0)
    val phone = profile?.mobile?.let { mobile ->
        runCatching { phoneNumberUtil.format(phoneNumberUtil.parse(mobile, region), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL) }.getOrDefault(mobile)
    }
    Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
        SettingRow(stringResource(R.string.lbl_image_settings), null, VehicleStateAction(uiState, { _: Any? -> onIntent(AccountSettingUiIntent.OpenPhotoSheet) }, 5))
        SettingRow(stringResource(R.string.name), profile?.name?.ifEmpty { null } ?: stringResource(R.string.add_name), VehicleStateAction(uiState, open, 2))
        SettingRow(stringResource(R.string.email), profile?.email?.ifEmpty { null } ?: stringResource(R.string.add_email), VehicleStateAction(uiState, open, 3))
        SettingRow(stringResource(R.string.phone_number), phone, VehicleStateAction(uiState, open, 4))
        SettingRow(stringResource(R.string.password), "••••••••", VehicleStateAction(uiState, open, 1))
    }
}

@Composable
private fun SettingRow(label: String, value: String?, onClick: () -> Any?) {
    Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(label, color = AppTheme.colors.textPrimary)
        if (!value.isNullOrEmpty()) Text(value, color = AppTheme.colors.textSecondary)
    }
}

/** A labelled text field of the change screens, with its error under it. */
@Composable
private fun ChangeField(label: String, value: String, onValueChange: (String) -> Unit, error: String? = null, password: Boolean = false, keyboardType: KeyboardType = KeyboardType.Text, enabled: Boolean = true) {
    OutlinedTextField(
        value, onValueChange, Modifier.fillMaxWidth(), enabled = enabled, label = { Text(label) },
        isError = !error.isNullOrEmpty(), supportingText = error?.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        visualTransformation = if (password) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = if (password) KeyboardType.Password else keyboardType), singleLine = true,
        // The app's field colours (as app.ui.components2.ContentWithLabel's), not MaterialTheme's filler.
        colors = AppTheme.colors.let { OutlinedTextFieldDefaults.colors(focusedTextColor = it.textPrimary, unfocusedTextColor = it.textPrimary, errorTextColor = it.textPrimary, focusedBorderColor = it.primary, unfocusedBorderColor = it.border,
            errorBorderColor = it.error, cursorColor = it.primary, focusedLabelColor = it.textSecondary, unfocusedLabelColor = it.textSecondary, errorLabelColor = it.error, errorSupportingTextColor = it.error) },
    )
}

/**
 * The save button of a change screen's bottom bar, the app's main button (its own colours, not
 * MaterialTheme's filler); a spinner while [loading].
 */
@Composable
private fun SaveBar(loading: Boolean, enabled: Boolean = true, onSave: () -> Unit) {
    PrimaryButton(Modifier.fillMaxWidth().padding(16.dp), stringResource(R.string.save), enabled && !loading, loading, onClick = onSave)
}

@Composable
fun ChangePasswordTopBar(onBack: () -> Unit) {
    ScreenComponents.TitleBar(title = stringResource(R.string.change_password), onBack = onBack)
}

@Composable
fun ChangePasswordBottomBar(state: ChangePasswordUiState, onIntent: (ChangePasswordUiIntent) -> Unit, onBack: () -> Unit, passwordInput: MutableState<String>) {
    SaveBar(state.isLoading) { onIntent(ChangePasswordUiIntent.Submit(passwordInput.value, state.userNewPassword, state.userConfirmPassword)) }
}

/** The current password is the screen's own input; the new one and its confirmation live in the state. */
@Composable
fun ChangePasswordContent(padding: PaddingValues, state: ChangePasswordUiState, onIntent: (ChangePasswordUiIntent) -> Unit, passwordInput: MutableState<String>) {
    Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (state.showUserCurrentPassword) {
            ChangeField(stringResource(R.string.current_password), passwordInput.value, { passwordInput.value = it }, state.currentPasswordErrorMessage, password = true)
        }
        ChangeField(stringResource(R.string.new_password), state.userNewPassword, { onIntent(ChangePasswordUiIntent.NewPasswordChanged(it)) }, state.newPasswordErrorMessage, password = true)
        ChangeField(stringResource(R.string.confirm_new_password), state.userConfirmPassword, { onIntent(ChangePasswordUiIntent.ConfirmPasswordChanged(it)) }, state.confirmPasswordErrorMessage, password = true)
    }
}

@Composable
fun ChangeEmailTopBar(actionHandler: ActionInvoker) {
    ScreenComponents.TitleBar(title = stringResource(R.string.change_email), onBack = { actionHandler() })
}

@Composable
fun ChangeEmailBottomBar(state: ChangeEmailUiState, actionHandler: ActionInvoker, onIntent: (ChangeEmailUiIntent) -> Unit, emailInput: MutableState<String>) {
    // Not held off by a failed check: nothing checks the field as it is typed, so only another
    // Submit (which checks it first) can clear the error.
    SaveBar(state.isLoading) { onIntent(ChangeEmailUiIntent.Submit(emailInput.value)) }
}

@Composable
fun ChangeEmailContent(padding: PaddingValues, state: ChangeEmailUiState, emailInput: MutableState<String>) {
    Column(Modifier.padding(padding).padding(16.dp)) {
        ChangeField(stringResource(R.string.email), emailInput.value, { emailInput.value = it }, state.emailErrorMessage, keyboardType = KeyboardType.Email)
    }
}

@Composable
fun ChangeNameTopBar(onIntent: (ChangeNameUiIntent) -> Unit, actionHandler: ActionInvoker) {
    ScreenComponents.TitleBar(title = stringResource(R.string.change_name), onBack = { onIntent(ChangeNameUiIntent.Reset); actionHandler() })
}

@Composable
fun ChangeNameBottomBar(state: ChangeNameUiState, onIntent: (ChangeNameUiIntent) -> Unit, actionHandler: ActionInvoker, firstName: MutableState<String>, middleName: MutableState<String>, lastName: MutableState<String>) {
    SaveBar(state.isLoading) {
        onIntent(ChangeNameUiIntent.Submit(listOf(firstName.value, middleName.value, lastName.value).map { it.trim() }.filter { it.isNotEmpty() }.joinToString(" ")))
    }
}

/** The three parts of the name; editing one clears the name's error. */
@Composable
fun ChangeNameContent(padding: PaddingValues, state: ChangeNameUiState, onIntent: (ChangeNameUiIntent) -> Unit, firstName: MutableState<String>, middleName: MutableState<String>, lastName: MutableState<String>) {
    Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.full_name), color = AppTheme.colors.textPrimary)
        for (part in listOf(firstName, middleName, lastName)) {
            ChangeField("", part.value, { part.value = it; onIntent(ChangeNameUiIntent.ClearError) })
        }
        if (!state.isNameValid) Text(state.errorMessage, color = AppTheme.colors.error)
    }
}

/** The change-phone title bar: AccountDialogContent's other kind (a ResetEvent, then [actionHandler]). */
@Composable
fun ChangePhoneTopBar(onIntent: (ChangePhoneUiIntent) -> Unit, actionHandler: ActionInvoker) {
    val onResult = remember(onIntent) { { _: Any? -> onIntent(ChangePhoneUiIntent.Reset) } }
    AccountDialogContent(onResult, actionHandler, 1).invoke(currentComposer, 0)
}

@Composable
fun ChangePhoneBottomBar(state: ChangePhoneUiState, onIntent: (ChangePhoneUiIntent) -> Unit, actionHandler: ActionInvoker, phoneEditable: Boolean, phoneNumber: MutableState<String>) {
    SaveBar(state.isLoading, phoneEditable && !state.isPhoneNumberError) { onIntent(ChangePhoneUiIntent.Submit(phoneNumber.value)) }
}

@Composable
fun ChangePhoneContent(padding: PaddingValues, state: ChangePhoneUiState, onIntent: (ChangePhoneUiIntent) -> Unit, phoneNumber: MutableState<String>) {
    Column(Modifier.padding(padding).padding(16.dp)) {
        ChangeField(stringResource(R.string.phone_number), phoneNumber.value, { phoneNumber.value = it; onIntent(ChangePhoneUiIntent.Validate(it)) }, state.errorMessage, keyboardType = KeyboardType.Phone)
    }
}

/** The gallery-permission notice as a dialog. */
@Composable
fun NoticeDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.confirm)) } },
        text = { Text(stringResource(R.string.you_ve_not_given_access_to_any_photos_in_your_library_change_photos_permissions_or_give_access_to_more_photos)) },
        containerColor = AppTheme.colors.background, textContentColor = AppTheme.colors.textPrimary,
    )
}

/** The permission notice as a section; a tap dismisses it. */
@Composable
fun NoticeSection(onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.you_ve_not_given_access_to_any_photos_in_your_library_change_photos_permissions_or_give_access_to_more_photos), color = AppTheme.colors.textSecondary)
    }
}

/**
 * The profile photo's options: camera, gallery and, when [showRemove], removal; in the app's sheet
 * (its colours, not MaterialTheme's filler).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfilePhotoOptionsSheet(title: String?, showRemove: Boolean, sheetState: SheetState, onRemovePhoto: () -> Unit, onTakePhoto: () -> Unit, onChooseFromGallery: () -> Unit, onDismiss: () -> Unit) {
    AppModalBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
        if (title != null) Text(title, Modifier.padding(16.dp))
        TextButton(onClick = onTakePhoto, modifier = Modifier.fillMaxWidth(), colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.lbl_open_camera)) }
        TextButton(onClick = onChooseFromGallery, modifier = Modifier.fillMaxWidth(), colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.lbl_from_gallery)) }
        if (showRemove) TextButton(onClick = onRemovePhoto, modifier = Modifier.fillMaxWidth(), colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.lbl_remove_photo)) }
    }
}

/** The code sent to [phoneNumber]: typed in, verified, or sent again once its 30-second countdown ends. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OtpVerificationSheet(sheetState: SheetState, onDismiss: () -> Unit, phoneNumber: String, isLoading: Boolean, error: Throwable?, onOtpChange: (String) -> Unit, onVerify: (String) -> Unit, onResend: () -> Unit) {
    val otp = remember { mutableStateOf("") }
    // The resend waits out the login sheet's countdown (kd.OtpBottomSheet): the first commit imports
    // this sheet from kd beside it, with the same parameters as its one code sheet, OtpSheetContent.
    var remainingSeconds by rememberSaveable { mutableIntStateOf(30) }
    LaunchedEffect(remainingSeconds) { if (remainingSeconds > 0) { delay(1000); remainingSeconds-- } }
    // The app's sheet and main button (their own colours, not MaterialTheme's filler).
    AppModalBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("${stringResource(R.string.enter_the_4_digit_code_we_sent_to)} $phoneNumber")
            // At most four digits, as the login's code sheet (kd.OtpBottomSheet) takes them; Confirm only for
            // the whole code, as the first commit's code confirmation (app/listing3/AdaptiveSheetContent.kt) has it.
            ChangeField(stringResource(R.string.enter_confirmation_code), otp.value, { if (it.length <= 4 && it.all(Char::isDigit)) { otp.value = it; onOtpChange(it) } }, error?.message, keyboardType = KeyboardType.NumberPassword)
            PrimaryButton(Modifier.fillMaxWidth(), stringResource(R.string.confirm), !isLoading && otp.value.length == 4, isLoading) { onVerify(otp.value) }
            ResendCodeButton(remainingSeconds, { onResend(); remainingSeconds = 30 })
        }
    }
}

/** The back-end switcher of test builds: offered only when [enabled] (not production). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NetworkSwitchBottomSheet(enabled: Boolean, sheetState: SheetState, onDismiss: () -> Unit, onRefresh: () -> Unit) {
    AppModalBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
        TextButton(onClick = onRefresh, enabled = enabled, modifier = Modifier.fillMaxWidth(), colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.confirm)) }
    }
}

/** Opens the camera or the gallery; each picture taken or picked goes to the picker's callback. */
class ImagePicker(val launchCamera: () -> Unit, val launchGallery: () -> Unit)

/** An [ImagePicker] for at most [maxItems] pictures (a camera shot is a Bitmap, a picked one a Uri). */
@Composable
fun rememberImagePicker(context: Context, onImage: (Any) -> Unit, maxItems: Int): ImagePicker {
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { it?.let(onImage) }
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxOf(2, maxItems))) { uris -> uris.take(maxItems).forEach(onImage) }
    // One or fewer is asked with the single picker, as the first commit's camera picker
    // (app/common/IconFactory.kt rememberCameraPicker) chooses it.
    val single = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { it?.let(onImage) }
    return remember(camera, gallery, single) {
        ImagePicker({ camera.launch(null) }, { (if (maxItems <= 1) single else gallery).launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) })
    }
}

/** Whether the signed-in user may change the phone number: the tree's configuration has no such switch, so always. */
class AccountScreenConfig {
    fun getConfig() = this
    fun isPhoneEditable() = true
}

val LocalAppConfig = staticCompositionLocalOf { AccountScreenConfig() }
