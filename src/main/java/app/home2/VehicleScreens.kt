/*
 * Compose screens for account settings and for editing the password, email, name and phone. Each
 * screen takes a UI state, an intent callback and a Flow of one-shot events, and lays them out in
 * a Scaffold. Each screen collects its event Flow in a LaunchedEffect keyed on Unit and turns
 * events into snackbars, toasts, sheet flags or calls to the ActionInvoker or onBack. Every bottom
 * sheet here is closed the same way: its state is hidden first, and only in invokeOnCompletion is
 * the flag cleared or an intent sent, so the hide animation ends before the sheet leaves
 * composition. The Optional* wrappers render a dialog, section or photo sheet only while their
 * flag is true.
 */
@file:JvmName("VehicleScreens")

package app.home2

import app.dispatch.ActionInvoker
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.theme.LocalScreenColors
import app.home2.ProfilePhotoOptionsSheet
import app.home2.LocalAppConfig
import app.home2.OtpVerificationSheet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.ui.state.AccountSettingUiEvent
import app.ui.state.AccountSettingUiIntent
import app.ui.state.AccountSettingUiState
import app.ui.state.ChangeEmailUiEvent
import app.ui.state.ChangeEmailUiIntent
import app.ui.state.ChangeEmailUiState
import app.ui.state.ChangeNameUiEvent
import app.ui.state.ChangeNameUiIntent
import app.ui.state.ChangeNameUiState
import app.ui.state.ChangePasswordUiEvent
import app.ui.state.ChangePasswordUiIntent
import app.ui.state.ChangePasswordUiState
import app.ui.state.ChangePhoneUiEvent
import app.ui.state.ChangePhoneUiIntent
import app.ui.state.ChangePhoneUiState
import app.ui.state.LogoutRedirectionIntent
import app.ui.state.NetworkControllerIntent
import app.home2.NetworkSwitchBottomSheet
import app.session.LogoutBottomSheet
import app.theme.AppTheme
import app.home2.rememberImagePicker
import app.home2.NoticeDialog
import app.home2.NoticeSection
import app.ui.state.currentPassword
import app.ui.state.email
import app.ui.state.error
import app.ui.state.firstName
import app.ui.state.imageUrl
import app.ui.state.isDialogVisible
import app.ui.state.isPhotoSheetVisible
import app.ui.state.isProduction
import app.ui.state.isSectionVisible
import app.ui.state.lastName
import app.ui.state.middleName
import app.ui.state.phoneNumber
import app.ui.state.profile
import app.ui.state.selectedImage

/**
 * Account settings screen. It owns the photo, logout and network sheet states and forwards sheet
 * actions and picked images as AccountSettingUiIntent values. phoneNumberUtil defaults to the
 * library singleton and goes to the body unchanged, together with countryDefaultRegionalCode.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountContent(
    actionHandler: ActionInvoker,
    uiState: AccountSettingUiState,
    onIntent: (AccountSettingUiIntent) -> Unit,
    countryDefaultRegionalCode: String,
    onNavigationIntent: (LogoutRedirectionIntent) -> Unit,
    onNetworkIntent: (NetworkControllerIntent) -> Unit,
    uiEvent: Flow<AccountSettingUiEvent>,
    onDeleteAccount: () -> Unit,
    phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
) {
    val context = LocalContext.current
    // skipPartiallyExpanded = false lets the photo sheet rest at half height, while the logout
    // sheet below opens straight to full height.
    val photoSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    val networkSheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // The network and logout flags live only in this composable, not in uiState, so they reset if
    // the screen leaves composition. Events set them, and they are cleared once their sheet has
    // hidden.
    val showNetworkSheet = remember { mutableStateOf(false) }
    val logoutSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showLogoutSheet = remember { mutableStateOf(false) }
    // Each image the picker returns becomes a PhotoSelected intent. The picker itself is launched
    // only from the photo sheet callbacks below.
    val imagePicker = rememberImagePicker(
        LocalContext.current,
        { image -> onIntent(AccountSettingUiIntent.PhotoSelected(image)) },
        1
    )

    // Dismissing only sends an intent, so the dialog and section stay on screen until uiState
    // turns their flags off.
    OptionalDialog(uiState.isDialogVisible) { onIntent(AccountSettingUiIntent.DismissDialog) }
    OptionalSection(uiState.isSectionVisible) { onIntent(AccountSettingUiIntent.DismissSection) }

    val profileImageUrl = uiState.profile?.imageUrl
    // The remove option is only offered when there is a stored or freshly picked photo
    val hasProfilePhoto = !profileImageUrl.isNullOrEmpty() || uiState.selectedImage != null
    OptionalDetails(
        enabled = uiState.isPhotoSheetVisible,
        showDetails = hasProfilePhoto,
        sheetState = photoSheetState,
        onTakePhoto = {
            coroutineScope.launch { photoSheetState.hide() }.invokeOnCompletion {
                // invokeOnCompletion also runs if the hide job is cancelled. DismissPhotoSheet is
                // sent before the camera opens, so uiState stops asking for the sheet while the
                // picker is in front.
                onIntent(AccountSettingUiIntent.DismissPhotoSheet)
                imagePicker.launchCamera()
            }
        },
        onChooseFromGallery = {
            coroutineScope.launch { photoSheetState.hide() }.invokeOnCompletion {
                onIntent(AccountSettingUiIntent.DismissPhotoSheet)
                // Same order as the camera path: the sheet hides, the state is told, and then the
                // gallery opens.
                imagePicker.launchGallery()
            }
        },
        onRemovePhoto = {
            coroutineScope.launch { photoSheetState.hide() }.invokeOnCompletion {
                onIntent(AccountSettingUiIntent.DismissPhotoSheet)
                // The sheet is dismissed before RemovePhoto, so the photo removal is handled after
                // uiState no longer shows the sheet.
                onIntent(AccountSettingUiIntent.RemovePhoto)
            }
        },
        onDismiss = {
            coroutineScope.launch { photoSheetState.hide() }.invokeOnCompletion {
                onIntent(AccountSettingUiIntent.DismissPhotoSheet)
            }
        },
    )

    val snackbarHostState = remember { SnackbarHostState() }
    if (showLogoutSheet.value) {
        // Logout runs only after the user confirms in this sheet. The order is: hide, clear the
        // flag, send Logout to the state holder, then send the redirection intent.
        LogoutBottomSheet(logoutSheetState) {
            coroutineScope.launch { logoutSheetState.hide() }.invokeOnCompletion {
                showLogoutSheet.value = false
                onIntent(AccountSettingUiIntent.Logout)
                onNavigationIntent(LogoutRedirectionIntent.Logout)
            }
        }
    }
    if (showNetworkSheet.value) {
        // The sheet receives the negation of isProduction as its first argument, and its second
        // callback asks the network controller to refresh.
        NetworkSwitchBottomSheet(
            !uiState.isProduction,
            networkSheetState,
            {
                coroutineScope.launch { networkSheetState.hide() }.invokeOnCompletion {
                    showNetworkSheet.value = false
                }
            },
            { onNetworkIntent(NetworkControllerIntent.Refresh) }
        )
    }

    // LaunchedEffect(Unit) starts its collector once, so without this holder the lambda would keep
    // reading the uiState from the first composition.
    val latestUiState = rememberUpdatedState(uiState)
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed or times out. Events after a
        // ShowMessage therefore wait in collect and are handled one at a time.
        uiEvent.collect { event ->
            when (event) {
                is AccountSettingUiEvent.ShowMessage -> snackbarHostState.showSnackbar(event.message)
                is AccountSettingUiEvent.Failure ->
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                // The latest uiState is read when the event arrives, so this uses the current
                // isProduction value.
                AccountSettingUiEvent.OpenNetworkSettings -> showNetworkSheet.value = !latestUiState.value.isProduction
                // A close event follows the same hide-then-clear order as the sheet's own dismiss
                // callback, so the sheet never vanishes mid-animation.
                AccountSettingUiEvent.CloseNetworkSettings ->
                    coroutineScope.launch { networkSheetState.hide() }.invokeOnCompletion {
                        showNetworkSheet.value = false
                    }
                // This event only opens the confirmation sheet. Logout itself happens in the
                // sheet's confirm callback above.
                AccountSettingUiEvent.ConfirmLogout -> showLogoutSheet.value = true
                else -> Unit
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on lifecycleOwner, so if the owner changes, the observer is removed from
    // the old lifecycle and added to the new one. Adding an observer to a lifecycle that is
    // already resumed delivers ON_RESUME at once, which means a refresh is also sent on first
    // composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onNetworkIntent(NetworkControllerIntent.Refresh)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The top bar, bottom bar and body all read the same uiState. The snackbar swaps the screen's
    // background and onBackground colours.
    Scaffold(
        topBar = { AccountSettingTopBar(uiState, actionHandler) },
        bottomBar = { DeleteAccountBar(uiState, onDeleteAccount) },
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalScreenColors.current.onBackground, contentColor = LocalScreenColors.current.background) } },
        containerColor = LocalScreenColors.current.background,
    ) { padding ->
        AccountSettingBody(
            padding,
            uiState,
            onIntent,
            onNavigationIntent,
            phoneNumberUtil,
            countryDefaultRegionalCode
        )
    }
}

/**
 * Row drawn as a button below a divider. When enabled is false, clicks are ignored, the fill and
 * border switch to surfaceVariant and the text switches to primary. When enabled, the text and
 * border use onPrimary on a primary fill.
 */
@Composable
fun ChipButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean
) {
    HorizontalDivider(color = AppTheme.colors.divider)
    Box(modifier = modifier.padding(AppTheme.dimens.medium)) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(enabled = enabled) { onClick() }
                .background(if (enabled) AppTheme.colors.primary else AppTheme.colors.surfaceVariant)
                .border(
                    BorderStroke(
                        1.dp,
                        if (enabled) AppTheme.colors.onPrimary else AppTheme.colors.surfaceVariant
                    ),
                    AppTheme.shapes.medium
                )
                .padding(horizontal = AppTheme.dimens.large, vertical = AppTheme.dimens.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = if (enabled) AppTheme.colors.onPrimary else AppTheme.colors.primary,
                style = AppTheme.typography.body.small
            )
        }
    }
}

/**
 * Shows the notice section only while enabled is true, and passes onClick to it.
 */
@Composable
fun OptionalSection(enabled: Boolean, onClick: () -> Unit) {
    if (enabled) {
        NoticeSection(onClick)
    }
}

/**
 * Change-password screen. passwordInput is seeded once from state.currentPassword; remember has no
 * key, so later state updates don't overwrite what the user typed. The bottom bar and body share
 * this holder. On success it shows a toast and then calls onBack.
 */
@Composable
fun ScreenWithBack(
    state: ChangePasswordUiState,
    uiEvents: Flow<ChangePasswordUiEvent>,
    onIntent: (ChangePasswordUiIntent) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val passwordInput = remember { mutableStateOf(state.currentPassword) }
    LaunchedEffect(Unit) {
        uiEvents.collect { event ->
            when (event) {
                is ChangePasswordUiEvent.Failure -> snackbarHostState.showSnackbar(event.message)
                is ChangePasswordUiEvent.ChangePasswordSuccess -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    onBack()
                }
                // The loader events are turned straight back into intents, so the loader flag
                // lives in the state and not in this composable.
                ChangePasswordUiEvent.HideLoader -> onIntent(ChangePasswordUiIntent.ResetLoader)
                ChangePasswordUiEvent.ShowLoader -> onIntent(ChangePasswordUiIntent.ShowLoader)
                else -> Unit
            }
        }
    }
    // Back sends ResetLoader before leaving, so a loader that was showing is not still set if the
    // screen is opened again.
    BackHandler {
        onIntent(ChangePasswordUiIntent.ResetLoader)
        onBack()
    }
    Scaffold(
        topBar = { ChangePasswordTopBar(onBack) },
        bottomBar = { ChangePasswordBottomBar(state, onIntent, onBack, passwordInput) },
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalScreenColors.current.onBackground, contentColor = LocalScreenColors.current.background) } },
        containerColor = LocalScreenColors.current.background,
    ) { padding ->
        ChangePasswordContent(padding, state, onIntent, passwordInput)
    }
}

/**
 * Change-email screen. emailInput is seeded once from state.email and shared by the bottom bar and
 * body. A success event shows a toast and then calls the ActionInvoker.
 */
@Composable
fun BusesContent(
    state: ChangeEmailUiState,
    uiEvents: Flow<ChangeEmailUiEvent>,
    onIntent: (ChangeEmailUiIntent) -> Unit,
    actionHandler: ActionInvoker
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val emailInput = remember { mutableStateOf(state.email) }
    LaunchedEffect(Unit) {
        uiEvents.collect { event ->
            when (event) {
                is ChangeEmailUiEvent.Failure -> snackbarHostState.showSnackbar(event.message)
                is ChangeEmailUiEvent.Success -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    actionHandler()
                }
                else -> Unit
            }
        }
    }
    // onDispose runs whenever the screen leaves composition: after success, on back, or by any
    // other route. Reset is therefore sent on every exit, not only on cancel.
    DisposableEffect(Unit) {
        onDispose { onIntent(ChangeEmailUiIntent.Reset) }
    }
    Scaffold(
        topBar = { ChangeEmailTopBar(actionHandler) },
        bottomBar = { ChangeEmailBottomBar(state, actionHandler, onIntent, emailInput) },
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalScreenColors.current.onBackground, contentColor = LocalScreenColors.current.background) } },
        containerColor = LocalScreenColors.current.background,
    ) { padding ->
        ChangeEmailContent(padding, state, emailInput)
    }
}

/**
 * Change-name screen with three independent field holders, each seeded once from the matching
 * state value and shared by the bottom bar and body. Failures show a snackbar, and success shows a
 * toast and calls the ActionInvoker.
 */
@Composable
fun MotorcyclesContent(
    state: ChangeNameUiState,
    uiEvents: Flow<ChangeNameUiEvent>,
    onIntent: (ChangeNameUiIntent) -> Unit,
    actionHandler: ActionInvoker
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val firstName = remember { mutableStateOf(state.firstName) }
    val middleName = remember { mutableStateOf(state.middleName) }
    val lastName = remember { mutableStateOf(state.lastName) }
    LaunchedEffect(Unit) {
        uiEvents.collect { event ->
            when (event) {
                is ChangeNameUiEvent.Failure -> snackbarHostState.showSnackbar(event.message)
                is ChangeNameUiEvent.Success -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    actionHandler()
                }
                else -> Unit
            }
        }
    }
    // Back sends Reset before calling the ActionInvoker. The success path above calls the
    // ActionInvoker without sending Reset.
    BackHandler {
        onIntent(ChangeNameUiIntent.Reset)
        actionHandler()
    }
    Scaffold(
        topBar = { ChangeNameTopBar(onIntent, actionHandler) },
        bottomBar = { ChangeNameBottomBar(state, onIntent, actionHandler, firstName, middleName, lastName) },
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalScreenColors.current.onBackground, contentColor = LocalScreenColors.current.background) } },
        containerColor = LocalScreenColors.current.background,
    ) { padding ->
        ChangeNameContent(padding, state, onIntent, firstName, middleName, lastName)
    }
}

/**
 * Change-phone screen with OTP confirmation. An OtpRequested event stores the number, asks the
 * network controller to send a code and opens the OTP sheet. The sheet's verify and resend actions
 * also go to the network controller, and a Success event closes the sheet and calls the
 * ActionInvoker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NetworkContent(
    state: ChangePhoneUiState,
    onNetworkIntent: (NetworkControllerIntent) -> Unit,
    uiEvents: Flow<ChangePhoneUiEvent>,
    onIntent: (ChangePhoneUiIntent) -> Unit,
    actionHandler: ActionInvoker
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val otpInput = remember { mutableStateOf(state.otp) }
    val phoneNumber = remember { mutableStateOf(state.phoneNumber) }
    // The editable flag is read from the app config during each composition and reaches only the
    // bottom bar.
    val phoneEditable = LocalAppConfig.current.getConfig().isPhoneEditable()
    val showOtpSheet = remember { mutableStateOf(false) }
    // confirmValueChange refuses the Hidden target, which keeps the user from swiping the OTP
    // sheet away. It closes through its own dismiss callback or on success.
    val otpSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    if (showOtpSheet.value) {
        // The sheet shows the number in phoneNumber.value and displays the state's loading flag
        // and error while verification runs.
        OtpVerificationSheet(
            otpSheetState,
            {
                coroutineScope.launch { otpSheetState.hide() }.invokeOnCompletion {
                    showOtpSheet.value = false
                }
            },
            phoneNumber.value,
            state.isLoading,
            state.error,
            { otpInput.value = it },
            { otp ->
                otpInput.value = otp
                // Verification uses the current value of phoneNumber, which an OtpRequested event
                // overwrites with the number it carries.
                onNetworkIntent(NetworkControllerIntent.VerifyOtp(phoneNumber.value, otp))
            },
            { onNetworkIntent(NetworkControllerIntent.ResendOtp(phoneNumber.value)) }
        )
    }
    LaunchedEffect(Unit) {
        uiEvents.collect { event ->
            when (event) {
                is ChangePhoneUiEvent.Failure -> snackbarHostState.showSnackbar(event.message)
                is ChangePhoneUiEvent.OtpRequested -> {
                    phoneNumber.value = event.phoneNumber
                    onNetworkIntent(NetworkControllerIntent.SendOtp(event.phoneNumber))
                    showOtpSheet.value = true
                }
                is ChangePhoneUiEvent.Success -> {
                    // On success the flag is cleared at once, with no hide animation, before the
                    // toast and the ActionInvoker call.
                    showOtpSheet.value = false
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    actionHandler()
                }
                else -> Unit
            }
        }
    }
    // As on the name screen, back resets the phone state and then calls the ActionInvoker.
    BackHandler {
        onIntent(ChangePhoneUiIntent.Reset)
        actionHandler()
    }
    Scaffold(
        topBar = { ChangePhoneTopBar(onIntent, actionHandler) },
        bottomBar = { ChangePhoneBottomBar(state, onIntent, actionHandler, phoneEditable, phoneNumber) },
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalScreenColors.current.onBackground, contentColor = LocalScreenColors.current.background) } },
        containerColor = LocalScreenColors.current.background,
    ) { padding ->
        ChangePhoneContent(padding, state, onIntent, phoneNumber)
    }
}

/**
 * Shows the notice dialog only while enabled is true. Dismissal is reported through onDismiss.
 */
@Composable
fun OptionalDialog(
    enabled: Boolean,
    onDismiss: () -> Unit
) {
    if (enabled) {
        NoticeDialog(onDismiss)
    }
}

/**
 * Composes the photo options sheet only while enabled is true. showDetails, the sheet state and
 * the four callbacks go through unchanged, with null as the first argument.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionalDetails(
    enabled: Boolean,
    showDetails: Boolean,
    sheetState: SheetState,
    onTakePhoto: () -> Unit,
    onChooseFromGallery: () -> Unit,
    onRemovePhoto: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (enabled) {
        ProfilePhotoOptionsSheet(
            null,
            showDetails,
            sheetState,
            onRemovePhoto,
            onTakePhoto,
            onChooseFromGallery,
            onDismiss,
        )
    }
}
