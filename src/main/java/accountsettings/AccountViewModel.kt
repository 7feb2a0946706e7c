package accountsettings

import account.edit.AccountEditUiEvent
import account.edit.AccountEffect
import account.edit.ClearNameError
import account.edit.AccountEvent
import account.edit.AccountIntent
import account.edit.DismissSheet
import account.edit.LifecycleCreateEvent
import account.edit.RefreshAccount
import account.edit.RequestOtp
import account.edit.RequestOtpForNewPhone
import account.edit.UpdateEmail
import account.edit.UpdatePhone
import account.edit.ValidateConfirmPassword
import account.edit.ValidateCurrentPassword
import account.edit.ValidateEmail
import account.edit.ValidateName
import account.edit.ValidateNewPassword
import account.edit.ValidatePassword
import account.edit.ValidatePhoneNumber
import account.edit.VerifyPhoneNumber
import account.edit.ViewAction
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import account.edit.ShowSnackbar
import app.listing.ui.ImageFailed
import app.listing.ui.ImageUploaded
import app.listing.ui.PendingImage
import java.io.File
import snackbar.ResultStatus
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.catalog.MappingCollector
import app.core.AppConstants
import app.core.AppPreferences
import app.dto.UiText
import app.storage.AnalyticsEvents
import app.config.AppConfigurationProvider
import app.countries2.CountryRegistry
import app.dto.ListingActions
import app.dto.Tagged
import app.favorites.FavoritesViewModel
import app.recaptcha.RecaptchaProvider
import app.ui.state.AccountSettingUiState
import app.ui.state.ChangeEmailUiState
import app.ui.state.ChangeNameUiState
import app.ui.state.ChangePasswordUiState
import app.ui.state.ChangePhoneUiState
import app.ui.state.MoreScreenUiState
import app.update.UpdateUserRepository
import app.upload.ImageUploadState
import model.SellerInfo
import upload.PhoneChange
import auth.session.AuthRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.brarotia.brarotia_egypt.R

class AccountViewModel(
    val userManager: ListingActions,
    val preferenceManager: Tagged,
    val updateUserRepository: UpdateUserRepository,
    val appConfigurationProvider: AppConfigurationProvider,
    appConstants: AppConstants,
    val context: Context,
    val secondaryPreferences: Tagged,
    val recaptchaProvider: RecaptchaProvider,
    val countriesData: CountryRegistry,
    val authRepository: AuthRepository,
    val favouritesRepository: FavoritesViewModel,
    val analytics: app.analytics.AnalyticsLogger,
) : ViewModel() {

    /**
     * Computed once, at construction.
     */
    val appInfo: String = "${appConstants.appVersionName} (${appConstants.appVersionCode})"

    val passwordState = MutableStateFlow(ChangeNameUiState(false, "", true, ""))
    val passwordStateRef: MutableStateFlow<ChangeNameUiState> = passwordState

    val emailState = MutableStateFlow(ChangeEmailUiState(false, "", true, ""))
    val emailStateRef: MutableStateFlow<ChangeEmailUiState> = emailState
    /**
     * Buffered channels hold one-shot messages until a collector reads them. receiveAsFlow
     * delivers each message to a single collector only.
     */
    private val emailChannel = Channel<AccountEffect>(Channel.BUFFERED)
    val emailEvents: Flow<AccountEffect> = emailChannel.receiveAsFlow()

    private val phoneChannel = Channel<AccountEffect>(Channel.BUFFERED)
    val phoneEvents: Flow<AccountEffect> = phoneChannel.receiveAsFlow()

    private val passwordChannel = Channel<AccountEffect>(Channel.BUFFERED)
    val passwordEvents: Flow<AccountEffect> = passwordChannel.receiveAsFlow()

    val changePasswordState = MutableStateFlow(
        ChangePasswordUiState(
            false,
            userCurrentPassword = "",
            userNewPassword = "",
            userConfirmPassword = "",
            isValidCurrentPassword = true,
            isValidNewPassword = true,
            isValidConfirmPassword = true,
            currentPasswordErrorMessage = "",
            newPasswordErrorMessage = "",
            confirmPasswordErrorMessage = "",
            showUserCurrentPassword = true,
        )
    )
    val changePasswordStateRef: MutableStateFlow<ChangePasswordUiState> = changePasswordState

    val phoneState = MutableStateFlow(ChangePhoneUiState(false, "", "", "", null, "", false))
    val phoneStateRef: MutableStateFlow<ChangePhoneUiState> = phoneState

    private val nameChannel = Channel<AccountEffect>(Channel.BUFFERED)
    val nameEvents: Flow<AccountEffect> = nameChannel.receiveAsFlow()

    private val otpChannel = Channel<String>(Channel.BUFFERED)
    val otpEvents: Flow<String> = otpChannel.receiveAsFlow()

    private val deleteChannel = Channel<Unit>(Channel.BUFFERED)
    val deleteEvents: Flow<Unit> = deleteChannel.receiveAsFlow()

    /** The account edit screens' one-shot UI events (the logout's success message). */
    private val uiEventChannel = Channel<AccountEditUiEvent>(Channel.BUFFERED)
    val uiEvents: Flow<AccountEditUiEvent> = uiEventChannel.receiveAsFlow()

    /** The account settings screen's one-shot effects (snackbars, a finished profile request). */
    private val effectChannel = Channel<AccountEffect>(Channel.BUFFERED)
    val events: Flow<AccountEffect> = effectChannel.receiveAsFlow()

    /** The sheets' one-shot actions (a sheet shown or dismissed, a country to apply). */
    private val actionChannel = Channel<ViewAction>(Channel.BUFFERED)
    val viewActions: Flow<ViewAction> = actionChannel.receiveAsFlow()

    val screenState = MutableStateFlow(
        AccountSettingUiState(
            userProfile = null,
            isLoading = false,
            cameraUri = null,
            imageUploadLoading = false,
            showGalleryPermissionRationale = false,
            showCameraPermissionRationale = false,
            showImageUploadBottomSheet = false,
            imageUri = null,
            imageUploadState = ImageUploadState.Idle,
            adImage = null,
            oldImageUrl = null,
            state = PhoneChange.Default,
            imageUuid = null,
        )
    )
    val screenStateRef: MutableStateFlow<AccountSettingUiState> = screenState

    val selectedAccount = MutableStateFlow<SellerInfo?>(null)
    val selectedAccountFlow = selectedAccount.asStateFlow()

    val _loginState = MutableStateFlow(
        MoreScreenUiState(
            updatedCountryCode = null,
            showLogoutLoader = false,
            showLogoutConfirmBottomSheet = false,
            showChangeCountryConfirmBottomSheet = false,
            showCountrySelectorBottomSheet = false,
        )
    )
    val loginStateRef: MutableStateFlow<MoreScreenUiState> = _loginState

    private val googleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(
        context,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
    )

    /**
     * Upstream collection stops 5000 ms after the last subscriber leaves, and the value reads
     * false until the first emission.
     */
    val userFlow = userManager.getBalance().stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000L), false
    )

    init {
        // Account details start loading as soon as the view model is created, before any intent
        // arrives.
        viewModelScope.launch { AccountUpdateLoader(this@AccountViewModel, 0).invoke(this) }
    }

    fun emitEvent(event: AccountEvent) {
        viewModelScope.launch { handleUiEvent(event) }
    }

    fun updateFieldState(
        isValid: Boolean,
        errorMessage: String? = null,
        mask: Int = 0,
    ) {
        // Bit 0: currentPassword, Bit 1: newPassword, Bit 2: confirmPassword
        // If a bit is set in mask, that field should NOT be updated
        val shouldUpdateCurrentPassword = (mask and 0x01) == 0
        // Mask bits mark fields to leave untouched: a clear bit means the field is updated. For
        // example, mask 3 (bits 0 and 1) updates only confirmPassword, and mask 0x16 (bits 1, 2
        // and 4) updates only currentPassword and clears its message.
        val shouldUpdateNewPassword = (mask and 0x02) == 0
        val shouldUpdateConfirmPassword = (mask and 0x04) == 0

        // Clear error message if clearError bit is set (bit 4, value 16)
        val effectiveErrorMessage = if ((mask and 0x10) != 0) "" else errorMessage ?: ""

        // Each selected field gets its own update call. The three fields still share the same
        // isValid and message, so a mask of 0 writes one verdict to all of them.
        if (shouldUpdateCurrentPassword) {
            changePasswordState.update {
                it.copy(
                    isValidCurrentPassword = isValid,
                    currentPasswordErrorMessage = effectiveErrorMessage
                )
            }
        }
        if (shouldUpdateNewPassword) {
            changePasswordState.update {
                it.copy(
                    isValidNewPassword = isValid,
                    newPasswordErrorMessage = effectiveErrorMessage
                )
            }
        }
        if (shouldUpdateConfirmPassword) {
            changePasswordState.update {
                it.copy(
                    isValidConfirmPassword = isValid,
                    confirmPasswordErrorMessage = effectiveErrorMessage
                )
            }
        }
    }

    fun onIntent(intent: AccountIntent) {
        when (intent) {
            is RequestOtpForNewPhone -> {
                viewModelScope.launch { ProfileSaveCoroutine(this@AccountViewModel, intent.updatedPhoneNumber, 1).run() }
            }

            is LifecycleCreateEvent -> {
                // Seller details are reloaded only once a selected account with a seller id is
                // known. Otherwise this event does nothing.
                val sellerId = selectedAccountFlow.value?.id
                if (sellerId != null) {
                    viewModelScope.launch { loadSellerDetails(userManager.getSettings()?.accessToken ?: "", {}, {}, {}) }
                }
            }

            is RefreshAccount -> viewModelScope.launch { AccountUpdateLoader(this@AccountViewModel, 1).invoke(this) }

            is VerifyPhoneNumber -> viewModelScope.launch {
                handleMobileNumberVerification(intent.mobile, intent.otp)
            }
        }

    }


    // Logout
    suspend fun logout(shouldKeepSession: Boolean) {
        // The loader is shown before any teardown, and it is hidden only after every step below
        // has finished. If one step throws, the loader stays up.
        _loginState.update { it.copy(showLogoutLoader = true) }
        // The stored favourites are cleared while the session still exists, before it is cleared
        // on the next lines.
        favouritesRepository.favoriteDao.clear()
        // Revoking the session on the server is skipped when the caller asks to keep it. Only the
        // local session is cleared in that case.
        if (!shouldKeepSession) {
            authRepository.serviceExecutor.execute { authRepository.revokeSession() }
        }
        authRepository.sessionManager.clearSession()
        (preferenceManager as AppPreferences).runMigration()
        // Google sign-out runs only when a Google account was signed in on this device.
        val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context)
        if (googleSignInAccount != null) {
            googleSignInClient.signOut()
        }
        appConfigurationProvider.getCountryConfig().clear()
        _loginState.update { it.copy(showLogoutLoader = false, showLogoutConfirmBottomSheet = false) }
        emitAction(DismissSheet)
    }

    /**
     * After the app's language changed: the activity behind [context] gives way to a new one in a
     * new task, as for a new country (app.config.open). A recreated activity would keep its view
     * models, whose user manager reads the language once, so a second switch asked for it again.
     */
    fun onApplyLanguageConfigChanges(context: Context) {
        val activity = context as android.app.Activity
        activity.startActivity(android.content.Intent.makeRestartActivityTask(activity.componentName))
        activity.finish()
    }

    fun logContactSupport(name: String) {
        val bundle = AnalyticsEvents.baseBundle(userManager)
        bundle.putString("name", name)
        bundle.putString("page_type", "more_screen")
        bundle.putString("website_section", "buy")
        analytics.logEvent(bundle, "contact_support")
    }

    fun emitEffect(effect: AccountEffect) {
        viewModelScope.launch { emitAccountEffect(effect) }
    }

    fun emitAction(action: ViewAction) {
        viewModelScope.launch { emitViewAction(action) }
    }

    /**
     * Routes an event of the name, e-mail, phone or password screen to its check or request.
     */
    suspend fun handleUiEvent(event: AccountEvent) {
        when (event) {
            is ClearNameError -> passwordState.update { it.copy(isNameValid = true, errorMessage = "") }
            is ValidateName -> validateName(event.updatedName)
            is ValidateEmail -> onEmailChanged(event.email)
            is UpdateEmail -> ProfileSaveCoroutine(this, event.email, 3).run()
            is ValidatePhoneNumber -> onPhoneChanged(event.phoneNumber)
            is RequestOtp -> ProfileSaveCoroutine(this, event.phoneNumber, 1).run()
            is UpdatePhone -> ProfileSaveCoroutine(this, event.phoneNumber, 2).run()
            is ValidateCurrentPassword -> validateCurrentPassword(event.currentPassword)
            is ValidateNewPassword -> validateField(event.newPassword)
            is ValidateConfirmPassword -> validatePasswordMatch(event.newPassword, event.confirmPassword)
            // The change is sent only when all three fields pass their checks and the new password
            // is not the current one (the first commit's LambdaFunction kind 17).
            is ValidatePassword -> {
                val currentValid = validateCurrentPassword(event.currentPassword)
                val newValid = validateField(event.newPassword).isNullOrEmpty()
                val confirmValid = validatePasswordMatch(event.newPassword, event.confirmPassword) == null
                val unchanged = currentValid && newValid && event.currentPassword == event.newPassword
                if (unchanged) updateFieldState(false, context.getString(R.string.choose_new_password), 5)
                if (currentValid && newValid && confirmValid && !unchanged) {
                    PasswordChangeCoroutine(this, event.currentPassword, event.newPassword, event.confirmPassword).run()
                }
            }
        }
    }

    /**
     * The change-name screen's Save (the first commit's LambdaFunction kind 13): an empty name, a
     * name longer than 40 characters, or the stored one again, is refused with its message; any
     * other is saved.
     */
    suspend fun validateName(name: String) {
        val error = when {
            name.isEmpty() -> context.getString(R.string.error_this_field_is_required, context.getString(R.string.full_name))
            name.length > 40 -> context.getString(R.string.str_name_limit_exceeded, 40)
            name.isNotEmpty() && name == selectedAccountFlow.value?.name -> context.getString(R.string.please_enter_new_name)
            else -> null
        }
        passwordState.update { it.copy(isNameValid = error == null, errorMessage = error.orEmpty()) }
        if (error == null) ProfileSaveCoroutine(this, name, 4).run()
    }

    /**
     * Fetches the signed-in user again and stores it with [accessToken] (see MetricEventCollector):
     * [onSuccess] after it is stored, [onError] with the failure's text, [onDone] when the request
     * starts.
     */
    suspend fun loadSellerDetails(
        accessToken: String,
        onSuccess: () -> Unit,
        onError: (UiText) -> Unit,
        onDone: () -> Unit,
    ) {
        updateUserRepository.getCurrentUser()
            .collect(MappingCollector(MetricEventCollector(this, accessToken, onSuccess, onError, onDone), 27))
    }

    /**
     * Saves the country the user picked (the session is reset and the country applied) or the id
     * of the new profile picture (empty removes it); each given value is one save.
     */
    suspend fun saveUserProfileData(countryCode: String? = null, userProfileImage: String? = null) {
        if (countryCode != null) ProfileSaveCoroutine(this, countryCode, 0).run()
        if (userProfileImage != null) ProfileSaveCoroutine(this, userProfileImage, 6).run()
    }

    /**
     * Uploads the picked pictures (a camera Bitmap or a gallery Uri, each first copied to a file
     * in the cache, as app/imagepicker does) and saves the uploaded one's id as the profile
     * picture; a failed upload shows an error, and the picked picture stays for a retry.
     */
    suspend fun startImageUpload(images: List<Any>) {
        val pending = images.mapTo(ArrayList()) { image ->
            val file = File(context.cacheDir, "profile_image_${System.nanoTime()}.jpg")
            file.outputStream().use { out ->
                if (image is Bitmap) image.compress(Bitmap.CompressFormat.JPEG, 90, out)
                else context.contentResolver.openInputStream(image as Uri)?.use { it.copyTo(out) }
            }
            PendingImage(System.nanoTime(), file)
        }
        val preview = pending.firstOrNull()?.let { Uri.fromFile(it.file).toString() }
        screenState.update { it.copy(imageUri = preview, oldImageUrl = it.imageUri ?: it.userProfile?.profileImage) }
        updateUserRepository.uploadImages(pending).collect { image ->
            when (image.status) {
                ImageUploaded -> {
                    screenState.update { it.copy(imageUploadLoading = false, imageUri = image.uri, imageUuid = image.label) }
                    saveUserProfileData(userProfileImage = image.label ?: "")
                }
                ImageFailed -> {
                    screenState.update { it.copy(imageUploadLoading = false, imageUploadState = ImageUploadState.Failed) }
                    emitAccountEffect(ShowSnackbar(UiText.StringResource(R.string.something_went_wrong), ResultStatus.ERROR))
                }
                else -> screenState.update { it.copy(imageUploadLoading = true) }
            }
        }
    }

    /** Checks the code sent to [mobile]; once it is accepted the number is saved. */
    suspend fun handleMobileNumberVerification(mobile: String, otp: String) {
        val userId = selectedAccountFlow.value?.id ?: 0
        updateUserRepository.verifyMobileNumber(userId, mobile, otp)
            .collect(MappingCollector(ProfileEventHandler(this, mobile, 3), 26))
    }

    /** The stored user was fetched again after a new profile picture: the upload is over, the old picture forgotten. */
    fun onVerificationSucceeded() = screenState.update { it.copy(imageUploadLoading = false, oldImageUrl = null) }

    /** The stored user could not be fetched again: the upload is over and the screen shows the stored (old) picture. */
    fun onVerificationFailed() = screenState.update { it.copy(imageUploadLoading = false, imageUri = it.oldImageUrl) }

    /** Saves [url] as the stored user's profile picture (empty: none); nothing is saved without a stored user. */
    suspend fun storeLinkProfil(url: String) {
        val preferences = preferenceManager as AppPreferences
        preferences.observeData().first()?.let { preferences.saveUser(it.copy(profileImage = url)) }
    }

    /**
     * Keeps a saved [name] or [mobile] in the stored user, which the account (selectedAccount)
     * follows and whose name and number each later profile save sends again.
     */
    suspend fun storeSavedProfile(name: String? = null, mobile: String? = null) {
        val preferences = preferenceManager as AppPreferences
        preferences.observeData().first()?.let { preferences.saveUser(it.copy(name = name ?: it.name, mobile = mobile ?: it.mobile)) }
    }

    suspend fun emitAccountEffect(effect: AccountEffect) = effectChannel.send(effect)

    suspend fun emitViewAction(action: ViewAction) = actionChannel.send(action)

    suspend fun emitUiEvent(event: AccountEditUiEvent) = uiEventChannel.send(event)

    /** Sends an effect to the change-name screen. */
    suspend fun postEvent(effect: AccountEffect) = nameChannel.send(effect)

    /** Sends an effect to the change-e-mail screen. */
    suspend fun emitAccountUpdateEmailEffect(effect: AccountEffect) = emailChannel.send(effect)

    /** Sends an effect to the change-phone screen. */
    suspend fun sendUiEvent(effect: AccountEffect) = phoneChannel.send(effect)

    /** Sends an effect to the change-password screen. */
    suspend fun emitChangePasswordEffect(effect: AccountEffect) = passwordChannel.send(effect)

    // --- Helpers Section ---

    /**
     * Validates that password and confirmation match.
     *
     * @param password The password to check.
     * @param confirmation The confirmation password to check.
     * @return An error string if they do not match, or null if they match.
     */
    fun validatePasswordMatch(password: String, confirmation: String): String? {
        return if (password != confirmation) {
            val msg = context.getString(R.string.passwords_do_not_match)
            // 3 sets bits 0 and 1, leaving only confirmPassword writable. Bit 4 is clear, so msg
            // is stored as given.
            updateFieldState(false, msg, 3) // Updates confirm password only
            msg
        } else {
            // 0x13 is 3 plus the clear-error bit, so the confirm field is marked valid with an
            // empty message rather than null.
            updateFieldState(true, null, 0x13) // Updates confirm password, clears its error
            null
        }
    }

    /**
     * Validates the 'Current Password' field state.
     *
     * @param currentPassword The password to check.
     * @return Returns true if valid or if the check should be skipped.
     */
    fun validateCurrentPassword(currentPassword: String): Boolean {
        // When the current-password field is hidden, it is treated as valid without being checked,
        // and its state is left as it was.
        if (!changePasswordState.value.showUserCurrentPassword) return true

        return if (currentPassword.isEmpty()) {
            val msg = context.getString(R.string.current_password_cannot_be_empty)
            // 6 sets bits 1 and 2, so only currentPassword is written.
            updateFieldState(false, msg, 6) // Updates current password only
            false
        } else {
            updateFieldState(true, null, 0x16) // Updates current password, clears its error
            true
        }
    }

    fun validateField(password: String): String? {
        val error = com.bumptech.glide.InputValidation.validatePassword(context, password)

        return when {
            error.isNullOrEmpty() -> {
                // 0x15 is 5 plus the clear-error bit, so only newPassword is written and its
                // message is emptied. An empty validator result also counts as success.
                updateFieldState(true, null, 0x15) // Updates new password, clears its error
                error
            }

            else -> {
                // 5 sets bits 0 and 2, leaving only newPassword writable.
                updateFieldState(false, error, 5) // Updates new password only
                error
            }
        }
    }

    fun onEmailChanged(input: String) {
        val trimmed = input.trim()
        val emailError = if (Patterns.EMAIL_ADDRESS.matcher(trimmed).matches()) {
            null
        } else {
            context.getString(R.string.please_enter_a_valid_email)
        }

        // An address is accepted only if it is well formed and differs from the stored one. The
        // format check and the comparison both run on the trimmed text.
        if (emailError.isNullOrEmpty() && trimmed != selectedAccountFlow.value?.email) {
            emailState.update { it.copy(isValidEmail = true, emailErrorMessage = "") }
            return
        }

        // A well-formed address that equals the current one still fails, with a separate message
        // asking for a new email.
        val errorText = if (emailError.isNullOrEmpty()) {
            context.getString(R.string.please_enter_a_new_email)
        } else {
            emailError
        }

        emailState.update { it.copy(isValidEmail = false, emailErrorMessage = errorText) }
    }

    fun onPhoneChanged(phone: String) {
        val validationMessage = com.bumptech.glide.InputValidation.validatePhoneNumber(
            context, phone, appConfigurationProvider.getCountryConfig().countryCode
        )

        // As with email, a valid number that matches the stored phone is rejected.
        if (validationMessage.isNullOrEmpty() && phone != selectedAccountFlow.value?.mobile) {
            phoneState.update { it.copy(errorMessage = "", isPhoneNumberError = false) }
            return
        }

        // If the validator returns an empty string, that empty text is kept as the error, and the
        // "new phone number" message replaces only a null result.
        val errorText = validationMessage
            ?: context.getString(R.string.please_enter_a_new_phone_number)
        phoneState.update { it.copy(errorMessage = errorText, isPhoneNumberError = true) }
    }
}
