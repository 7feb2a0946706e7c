package app.more

import account.edit.AccountEffect
import account.edit.ClearNameError
import account.edit.RefreshAccount
import account.edit.UpdateEmail
import account.edit.ValidateEmail
import account.edit.ValidateName
import account.edit.ValidatePassword
import account.edit.ValidatePhoneNumber
import accountedit.EmailErrorEffect
import accountedit.EmailUpdatedEffect
import accountedit.PasswordErrorEffect
import accountedit.PasswordUpdatedEffect
import accountedit.PhoneNumberUpdatedEffect
import accountedit.PhoneUpdateEffect
import accountedit.ProfileUpdateEffect
import accountsettings.AccountViewModel
import account.edit.ShowSnackbar
import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.core.NavActionHandler2
import app.dispatch.ActionInvoker
import app.events.NameErrorEvent
import app.events.NameUpdatedEvent
import app.home2.AccountContent
import app.home2.BusesContent
import app.home2.MotorcyclesContent
import app.home2.NetworkContent
import app.home2.ScreenWithBack
import app.listing.ui2.DeleteAccountSheetContent
import app.ui.components2.AppModalBottomSheet
import app.ui.state.AccountSettingUiEvent
import app.ui.state.AccountSettingUiIntent
import app.ui.state.ChangeEmailUiEvent
import app.ui.state.ChangeEmailUiIntent
import app.ui.state.ChangeNameUiEvent
import app.ui.state.ChangeNameUiIntent
import app.ui.state.ChangePasswordUiEvent
import app.ui.state.ChangePasswordUiIntent
import app.ui.state.ChangePhoneUiEvent
import app.ui.state.ChangePhoneUiIntent
import app.ui.state.LogoutRedirectionIntent
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.nav.NavHostHolder

/*
 * The account-settings destination (app/auth/navigation/NavDestinationContent.kt kind 1, left
 * out: VehicleScreens.accountSettings over the AccountViewModel of the captured owner, the
 * activity) and the change screens it opens through NavActionHandler2 kind 6, each over that same
 * view model: its states, its account.edit events and the effects it sends each screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun NavGraphBuilder.accountSettingsDestinations(holder: NavHostHolder) {
    val navController = holder.navHostController
    composable<AccountSettingsRoute> { entry ->
        val viewModel = accountViewModel(holder)
        val state by viewModel.screenState.collectAsState()
        val context = LocalContext.current
        val back = rememberBack(navController)
        // The delete bar's effect (ReceiverInvoker kind 29) opens the delete-account sheet.
        var deleteSheet by remember { mutableStateOf(false) }
        val events = remember(viewModel) {
            viewModel.events.mapNotNull {
                when (it) {
                    is ShowSnackbar -> AccountSettingUiEvent.ShowMessage(it.message.resolve(context))
                    AccountEffect.AccountCleared -> null.also { deleteSheet = true }
                    // The account is deleted: the screen's deletion-request sheet, whose Done signs out
                    // (with no revoke sent, the account being gone) and leaves the screen.
                    ProfileUpdateEffect -> AccountSettingUiEvent.ConfirmLogout
                    else -> null
                }
            }
        }
        AccountContent(
            back, state, { onAccountIntent(viewModel, it) }, viewModel.appConfigurationProvider.getCountryConfig().dialCode(),
            // NavigateBackToProfile pops to ProfileRoute, which stands on the tab controller, not on
            // this one: after a logout the screen itself is left.
            { if (it == LogoutRedirectionIntent.Logout) back() else NavActionHandler2(navController, 6)(entry, it.action) },
            { viewModel.onIntent(it.intent) }, events,
            // ReceiverInvoker kind 29 (AccountViewModel::onOpenDeleteUserBottomSheet).
            { viewModel.emitEffect(AccountEffect.AccountCleared) },
        )
        // Its confirm asks for the deletion (RefreshAccount: AccountUpdateLoader kind 1), its cancel closes it;
        // in the app's sheet (its colours, not MaterialTheme's filler).
        if (deleteSheet) AppModalBottomSheet(rememberModalBottomSheetState(), onDismissRequest = { deleteSheet = false }) {
            DeleteAccountSheetContent({ deleteSheet = false; viewModel.onIntent(RefreshAccount) }, { deleteSheet = false }, !state.isLoading)
        }
    }
    composable<ChangeNameRoute> {
        val viewModel = accountViewModel(holder)
        val state by viewModel.passwordState.collectAsState()
        val context = LocalContext.current
        val events = remember(viewModel) {
            viewModel.nameEvents.mapNotNull {
                when (it) {
                    is NameErrorEvent -> ChangeNameUiEvent.Failure(it.message.resolve(context))
                    NameUpdatedEvent -> ChangeNameUiEvent.Success(context.getString(R.string.name_updated_successfully))
                    else -> null
                }
            }
        }
        MotorcyclesContent(state, events, { intent ->
            when (intent) {
                is ChangeNameUiIntent.Submit -> viewModel.emitEvent(ValidateName(intent.name))
                ChangeNameUiIntent.ClearError, ChangeNameUiIntent.Reset -> viewModel.emitEvent(ClearNameError)
            }
        }, rememberBack(navController))
    }
    composable<ChangeEmailRoute> {
        val viewModel = accountViewModel(holder)
        val state by viewModel.emailState.collectAsState()
        val context = LocalContext.current
        val events = remember(viewModel) {
            viewModel.emailEvents.mapNotNull {
                when (it) {
                    is EmailErrorEffect -> ChangeEmailUiEvent.Failure(it.message.resolve(context))
                    EmailUpdatedEffect -> ChangeEmailUiEvent.Success(context.getString(R.string.email_updated_successfully))
                    else -> null
                }
            }
        }
        BusesContent(state, events, { intent ->
            when (intent) {
                is ChangeEmailUiIntent.Validate -> viewModel.emitEvent(ValidateEmail(intent.email))
                // The address is sent only once its check passes.
                is ChangeEmailUiIntent.Submit -> viewModel.viewModelScope.launch {
                    viewModel.handleUiEvent(ValidateEmail(intent.email))
                    if (viewModel.emailState.value.isValidEmail) viewModel.handleUiEvent(UpdateEmail(intent.email))
                }
                ChangeEmailUiIntent.Reset -> viewModel.emailState.update { it.copy(isValidEmail = true, emailErrorMessage = "") }
            }
        }, rememberBack(navController))
    }
    composable<ChangePasswordRoute> {
        val viewModel = accountViewModel(holder)
        val state by viewModel.changePasswordState.collectAsState()
        val context = LocalContext.current
        val events = remember(viewModel) {
            viewModel.passwordEvents.mapNotNull {
                when (it) {
                    is PasswordErrorEffect -> ChangePasswordUiEvent.Failure(it.message.resolve(context))
                    PasswordUpdatedEffect -> ChangePasswordUiEvent.ChangePasswordSuccess(context.getString(R.string.password_updated_successfully))
                    else -> null
                }
            }
        }
        val back = rememberBack(navController)
        // Left (changed or backed out), the screen forgets the typed passwords and their errors, which
        // the view model keeps, so that it opens blank again (as the e-mail screen is reset).
        DisposableEffect(viewModel) {
            onDispose { viewModel.changePasswordState.update { it.copy(userNewPassword = "", userConfirmPassword = "") }; viewModel.updateFieldState(true) }
        }
        ScreenWithBack(state, events, { intent ->
            when (intent) {
                is ChangePasswordUiIntent.Submit -> viewModel.emitEvent(ValidatePassword(intent.currentPassword, intent.newPassword, intent.confirmPassword))
                is ChangePasswordUiIntent.NewPasswordChanged -> viewModel.changePasswordState.update { it.copy(userNewPassword = intent.password) }
                is ChangePasswordUiIntent.ConfirmPasswordChanged -> viewModel.changePasswordState.update { it.copy(userConfirmPassword = intent.password) }
                ChangePasswordUiIntent.ShowLoader -> viewModel.changePasswordState.update { it.copy(isLoading = true) }
                ChangePasswordUiIntent.ResetLoader -> viewModel.changePasswordState.update { it.copy(isLoading = false) }
            }
        }, { back() })
    }
    composable<ChangePhoneNumberRoute> {
        val viewModel = accountViewModel(holder)
        val state by viewModel.phoneState.collectAsState()
        val context = LocalContext.current
        // A number that passes its check asks for its code (the screen then sends it and opens the code sheet).
        val requested = remember { MutableSharedFlow<ChangePhoneUiEvent>(extraBufferCapacity = 1) }
        val events = remember(viewModel) { merge(requested, phoneEvents(viewModel, context)) }
        NetworkContent(state, { viewModel.onIntent(it.intent) }, events, { intent ->
            when (intent) {
                is ChangePhoneUiIntent.Validate -> viewModel.emitEvent(ValidatePhoneNumber(intent.phoneNumber))
                is ChangePhoneUiIntent.Submit -> viewModel.viewModelScope.launch {
                    viewModel.handleUiEvent(ValidatePhoneNumber(intent.phoneNumber))
                    if (!viewModel.phoneState.value.isPhoneNumberError) requested.emit(ChangePhoneUiEvent.OtpRequested(intent.phoneNumber))
                }
                ChangePhoneUiIntent.Reset -> viewModel.phoneState.update { it.copy(errorMessage = "", isPhoneNumberError = false, otp = "", otpError = null) }
            }
        }, rememberBack(navController))
    }
}

private fun phoneEvents(viewModel: AccountViewModel, context: Context) = viewModel.phoneEvents.mapNotNull {
    when (it) {
        is PhoneUpdateEffect -> ChangePhoneUiEvent.Failure(it.message.resolve(context))
        PhoneNumberUpdatedEffect -> ChangePhoneUiEvent.Success(context.getString(R.string.phone_number_updated_successfully))
        else -> null
    }
}

/**
 * What AccountActionHandler (left out) does with each of the screen's events, over the view
 * model's screen state; a picked photo is uploaded (the handler's startImageUpload).
 */
private fun onAccountIntent(viewModel: AccountViewModel, intent: AccountSettingUiIntent) {
    val state = viewModel.screenState
    when (intent) {
        AccountSettingUiIntent.Logout -> viewModel.viewModelScope.launch { viewModel.logout(true) }
        AccountSettingUiIntent.RemovePhoto -> {
            viewModel.viewModelScope.launch { viewModel.saveUserProfileData(userProfileImage = "") }
            // The uploaded picture's id, which each later profile save sends, goes with it.
            state.update { it.copy(showImageUploadBottomSheet = false, imageUri = null, imageUuid = null) }
        }
        AccountSettingUiIntent.OpenPhotoSheet -> state.update { it.copy(showImageUploadBottomSheet = true) }
        AccountSettingUiIntent.DismissPhotoSheet -> state.update { it.copy(showImageUploadBottomSheet = false) }
        AccountSettingUiIntent.DismissDialog -> state.update { it.copy(showGalleryPermissionRationale = false) }
        AccountSettingUiIntent.DismissSection -> state.update { it.copy(showCameraPermissionRationale = false) }
        is AccountSettingUiIntent.PhotoSelected -> {
            state.update { it.copy(showImageUploadBottomSheet = false) }
            viewModel.viewModelScope.launch { viewModel.startImageUpload(listOf(intent.image)) }
        }
    }
}

/** The view model of the account screens, kept by the activity (the holder's store owner). */
@Composable
private fun accountViewModel(holder: NavHostHolder): AccountViewModel =
    viewModel(holder.storeOwner ?: checkNotNull(LocalViewModelStoreOwner.current))

/** Back on [navController]: the reference navController::navigateBack (ActionInvoker slot 0). */
@Composable
private fun rememberBack(navController: NavController): ActionInvoker = remember(navController) {
    ActionInvoker(0, navController, NavController::class.java, "navigateBack", "navigateBack(Landroidx/navigation/NavController;)V", 0, 0)
}
