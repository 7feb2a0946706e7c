/*
 * Holds the login and sign-up screens' state and runs their network steps on viewModelScope. Text
 * edits are copied into the two state flows by the update methods. sendVerificationCode and signUp
 * then read that state, call the repository, and write loading, error and code-sent flags back.
 * The id each request returns is kept as verificationId in the sign-up state, and verifyCode,
 * verifySignUpCode and resendSignUpCode read it from there, so a code has to be requested or a
 * sign-up made first; otherwise 0 is sent. One-off effects such as animations, navigation and
 * error messages go out on events, and the login code check's outcome goes out on loginResult.
 */
package app.auth

import app.analytics.AnalyticsLogger
import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.model.LoginUiState
import app.auth.model.SignUpUiState
import app.auth.event.AuthEvent
import app.core.AppConstants
import app.dto.FlowType
import app.dto.ListingActions
import app.recaptcha.RecaptchaProvider
import app.storage.AnalyticsEvents
import auth.session.AuthRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.auth.event.ErrorState
import app.auth.event.Finished
import app.auth.event.NavigateTo
import app.auth.model.SignUpResponseDto
import app.auth.mapper.LoginMapper
import app.auth.model.LoginDataDto
import app.errors.ErrorMapper
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.search3.signUp
import app.util.toErrorMessage
import auth.session.VerifyMobileCoroutine
import phone.formatPhoneNumber
import retrofit2.Response

class AuthViewModel(
    val authRepository: AuthRepository,
    private val context: Context,
    private val userManager: ListingActions,
    val analytics: AnalyticsLogger,
    private val appConstants: AppConstants,
    private val recaptcha: RecaptchaProvider
) : ViewModel() {
    /**
     * emailOrPhone holds the typed login contact, and password holds the phone number written by
     * updatePhone, which sendVerificationCode sends to when the contact has no '@'.
     */
    internal val _loginState = MutableStateFlow(LoginUiState())

    val loginState = _loginState.asStateFlow()

    // A field for ResetStateAction (Java), whose sign-up back resets it.
    @JvmField
    internal val _signUpState = MutableStateFlow(SignUpUiState())

    val signUpState = _signUpState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects events is dropped, and
     * emit waits for any active collectors to take it.
     */
    internal val _events = MutableSharedFlow<AuthEvent>()
    val events = _events.asSharedFlow()

    private val errorState = MutableStateFlow<String?>(null)
    val errorStateFlow: StateFlow<String?> = errorState

    private val loadingState = MutableStateFlow<Boolean?>(null)
    val loadingStateFlow: StateFlow<Boolean?> = loadingState

    // The login code's check: its loading, its refusal or its signed-in user; null before a check.
    private val _loginResult = MutableStateFlow<Result<*>?>(null)
    val loginResult: StateFlow<Result<*>?> = _loginResult

    private val emailInput = mutableStateOf("")
    var submitting = false

    private val secondsLeft = mutableIntStateOf(0)

    private val phoneInput = mutableStateOf("")
    private val codeInput = mutableStateOf("")

    init {
        viewModelScope.launch {
            // Prefills the login contact with the stored e-mail; with no settings or no e-mail the
            // form keeps its default.
            userManager.settings?.email?.let { updateEmail(it) }
        }
    }

    /**
     * Clears only the login form's message; the sign-up state's error is cleared separately by
     * clearOtpErrors.
     */
    fun clearErrors() {
        _loginState.update {
            it.copy(errorMessage = null)
        }
    }

    fun clearOtpErrors() {
        _signUpState.update { state ->
            state.copy(error = null)
        }
    }

    /**
     * Logs a page_view event whose bundle is built from the listing actions with fixed section and
     * page-type values; step names the point reached, as sendVerificationCode's phone path passes
     * it.
     */
    fun trackPageView(step: String) {
        analytics.logEvent(
            AnalyticsEvents.pageBundle(
                userManager, "buy",
                "otp_verification", step
            ), "page_view"
        )
    }

    fun sendVerificationCode() {
        val email = _loginState.value.emailOrPhone
        val phone = _loginState.value.password
        // Any '@' in the contact picks e-mail, so "a@b" goes to sendMagicLinkToEmail, while
        // "0412345678" goes to sendOtpToPhone, which sends to the number held in password.
        val loginMethod: LoginMethod =
            if (email.contains('@'))
                LoginMethod.EMAIL
            else
                LoginMethod.NUMBER

        // Both states show loading before the token is fetched, and the sign-up state drops any
        // earlier code-sent flag, so the code sheet stays closed until the new request succeeds.
        viewModelScope.launch {
            _signUpState.update {
                it.copy(
                    error = null,
                    sentTo = email,
                    isLoading = true,
                    isCodeSent = false
                )
            }

            _loginState.update {
                it.copy(isLoading = true)
            }

            // With no token the request still goes out, carrying an empty token.
            val token = recaptcha.token(FlowType.otpLogin) ?: ""

            // On success the returned value becomes verificationId, which verifyCode later checks
            // the code against, and timeLeft starts at 30. AnimateOtpToMain is emitted first, so
            // both state updates wait until active collectors have taken it. A failure clears the
            // code-sent flags and sentTo, storing the Throwable for sign-up and its message for
            // login.
            if (loginMethod == LoginMethod.NUMBER) {
                authRepository.sendOtpToPhone(phone, token)
                    .fold(
                        onFailure = {
                            _signUpState.update { state ->
                                state.copy(
                                    isLoading = false,
                                    isTimerRunning = false,
                                    error = it,
                                    isCodeSent = false,
                                    sentTo = null
                                )
                            }

                            _loginState.update { state ->
                                state.copy(
                                    errorMessage = it.message,
                                    isLoading = false,
                                    isCodeSent = false
                                )
                            }
                        },
                        onSuccess = {
                            _events.emit(AuthEvent.AnimateOtpToMain)

                            _signUpState.update { state ->
                                state.copy(
                                    otpType = OtpType.SMS,
                                    isLoading = false,
                                    verificationId = it,
                                    isCodeSent = true,
                                    timeLeft = 30
                                )
                            }

                            _loginState.update { state ->
                                state.copy(
                                    isLoading = false,
                                    isCodeSent = true,
                                    phone = phone
                                )
                            }

                            trackPageView("reached_at_email_verification")
                        }

                    )
            } else {
                // This path emits AnimateOtpToMain on failure as well as on success, and keeps the
                // contact in emailOrPhone either way. On success otpType is EMAIL and the returned
                // value is kept as verificationId, with no page view logged.
                authRepository.sendMagicLinkToEmail(
                    email,
                    token,
                    AuthModeValues.SIGN_IN
                )
                    .fold(
                        onFailure = {
                            _events.emit(AuthEvent.AnimateOtpToMain)

                            _signUpState.update { state ->
                                state.copy(
                                    error = it,
                                    isLoading = false,
                                    isCodeSent = false
                                )
                            }

                            _loginState.update { state ->
                                state.copy(
                                    isLoading = false,
                                    emailOrPhone = email,
                                    isCodeSent = false,
                                    errorMessage = it.message
                                )
                            }
                        },
                        onSuccess = {
                            _events.emit(AuthEvent.AnimateOtpToMain)

                            _signUpState.update { state ->
                                state.copy(
                                    sentTo = email,
                                    isLoading = false,
                                    isCodeSent = true,
                                    otpType = OtpType.EMAIL,
                                    verificationId = it,
                                    timeLeft = 30
                                )

                            }

                            _loginState.update { state ->
                                state.copy(
                                    emailOrPhone = email,
                                    isCodeSent = true,
                                    isLoading = false
                                )
                            }
                        }

                    )
            }
        }
    }

    /**
     * Replaces the whole login state with defaults, including the contact, the phone number and
     * the code-sent flag; the sign-up state and loginResult are left as they are.
     */
    fun resetForm() {
        _loginState.update {
            LoginUiState()
        }
    }

    fun updateEmail(email: String) {
        _loginState.update {
            it.copy(emailOrPhone = email)
        }
    }

    /**
     * The phone number goes into the login state's password field, which is where
     * sendVerificationCode reads it.
     */
    fun updatePhone(phone: String) {
        _loginState.update {
            it.copy(password = phone)
        }
    }

    /** The sign-up form's contact: an e-mail address or a mobile number. */
    fun updateSignUpContact(contact: String) {
        // Every edit clears the last sign-up error, so a stale failure does not stay shown.
        _signUpState.update { it.copy(contact = contact, error = null) }
    }

    fun updateSignUpPassword(password: String) {
        _signUpState.update { it.copy(password = password, error = null) }
    }

    /**
     * Signs the form's contact up (app.search3.signUp: by e-mail when it holds '@', else by
     * mobile number). A mobile number is then sent a code (isCodeSent opens the code sheet, the
     * new user's id is what the code is verified against); a failure shows its message.
     */
    fun signUp() {
        // The form is read once before launching, so edits made while the request runs are not
        // sent, and byEmail below is judged on the same snapshot.
        val state = _signUpState.value
        viewModelScope.launch {
            _signUpState.update { it.copy(isLoading = true, error = null) }
            // A failure from the call itself or from the status check below ends up in onFailure.
            runCatching {
                // No file names the location a new account is made in: the country's code is sent.
                @Suppress("UNCHECKED_CAST")
                val response = signUp(state.contact, state.password, state.name, authRepository,
                    authRepository.appConfigurationProvider.getCountryConfig().countryCode) as Response<SignUpResponseDto>
                // A body counts only with a successful status; an error status, or a success with
                // no body, becomes ErrorMapper's exception built from the status code and error
                // body.
                response.body()?.takeIf { response.isSuccessful } ?: throw ErrorMapper.toException(response.code(), response.errorBody())
            }.fold(
                onSuccess = { body ->
                    val byEmail = state.contact.contains('@')
                    _signUpState.update {
                        // For an e-mail contact isCodeSent stays false, so no code sheet opens.
                        // For "0412345678" the sheet opens with otpType SMS and the new user's id
                        // as verificationId.
                        it.copy(isLoading = false, signUpResult = body, sentTo = state.contact, isCodeSent = !byEmail,
                            otpType = if (byEmail) OtpType.EMAIL else OtpType.SMS, verificationId = body.user.id)
                    }
                },
                onFailure = { e ->
                    _signUpState.update { it.copy(isLoading = false, error = e) }
                    _events.emit(ErrorState(e.toErrorMessage()))
                },
            )
        }
    }

    /** Confirms the signed-up mobile number with [otp]; a confirmed number ends the sign-up. */
    fun verifySignUpCode(otp: String) {
        // The id comes from signUp's success; without one the check is sent for id 0.
        val id = _signUpState.value.verificationId ?: 0
        // On success the code sheet closes before NavigateTo(Finished(true)) is emitted. A failure
        // only stores the error and, unlike signUp, emits no ErrorState event.
        viewModelScope.launch {
            _signUpState.update { it.copy(isLoading = true, error = null) }
            runCatching {
                val response = VerifyMobileCoroutine(id, authRepository, otp).verifyMobile() as Response<*>
                // Passing needs both a successful status and a non-null body.
                if (!response.isSuccessful || response.body() == null) throw ErrorMapper.toException(response.code(), response.errorBody())
            }.fold(
                onSuccess = {
                    _signUpState.update { it.copy(isLoading = false, isCodeSent = false) }
                    _events.emit(NavigateTo(Finished(true)))
                },
                onFailure = { e -> _signUpState.update { it.copy(isLoading = false, error = e) } },
            )
        }
    }

    /** A code typed anew clears the refused code's error (as the sign-up's onOtpChange does). */
    fun onVerificationCodeChanged(@Suppress("UNUSED_PARAMETER") code: String) {
        // The typed code is not read. Only an Error result is reset to null, so a Loading or
        // Success result stays.
        _loginResult.update { it.takeUnless { result -> result is Error } }
    }

    /**
     * Checks the login code [otp] against the user id that the code's request answered with
     * (users/verify_mobile, as verifySignUpCode). Its answer carries no token: a verified code signs
     * the user in as a sign-in link's does (AuthStateCoroutine), the current user asked and stored
     * with the session's token.
     */
    fun verifyCode(otp: String) {
        // The id is the value sendVerificationCode's request returned and stored in the sign-up
        // state; before any request it is 0.
        val id = _signUpState.value.verificationId ?: 0
        viewModelScope.launch {
            // Loading is published first and then replaced by a single Success or Error. The first
            // failing step skips the rest, so a user is saved only when both the verification and
            // the session fetch succeed.
            _loginResult.value = Loading
            _loginResult.value = runCatching {
                val response = VerifyMobileCoroutine(id, authRepository, otp).verifyMobile() as Response<*>
                if (!response.isSuccessful || response.body() == null) throw ErrorMapper.toException(response.code(), response.errorBody())
                val current = authRepository.loginService.getSession()
                val user = current.body()?.takeIf { current.isSuccessful }?.user ?: throw ErrorMapper.toException(current.code(), current.errorBody())
                // The saved user pairs the session's user with the access token the session
                // manager holds at that moment.
                authRepository.userPreferences.saveUser(LoginMapper.toUserData(LoginDataDto(user, authRepository.sessionManager.session.value.accessToken)))
                Success(user)
            }.getOrElse { Error(it) }
        }
    }

    /**
     * Sends the sign-up's code again to the mobile number, in the form it was signed up with
     * (international); a refusal shows the server's reason.
     */
    fun resendSignUpCode() {
        // The tap is logged before the request goes out (OtpAction kind 0, the registration code's resend).
        analytics.logEvent(AnalyticsEvents.baseBundle(userManager).apply { putString("page_type", "otp_verification") }, "otp_request_resent")
        val state = _signUpState.value
        // The contact is read before launching and formatted with the country's code. The resend
        // uses the same verificationId as verifySignUpCode, or 0 when there is none.
        val number = formatPhoneNumber(state.contact, authRepository.appConfigurationProvider.getCountryConfig().countryCode)
        viewModelScope.launch {
            runCatching {
                val response = VerifyMobileCoroutine(state.verificationId ?: 0, authRepository, number).resend() as Response<*>
                // Only the status is checked here, not the body. A success changes no state and
                // restarts no timer, and a failure reaches the screen as an ErrorState message.
                if (!response.isSuccessful) throw ErrorMapper.toException(response.code(), response.errorBody())
            }.exceptionOrNull()?.let { _events.emit(ErrorState(it.toErrorMessage())) }
        }
    }
}
