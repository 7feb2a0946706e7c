package app.auth

import app.analytics.AnalyticsLogger
import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.model.LoginUiState
import app.auth.model.SignUpUiState
import app.dto.Listing
import app.dto.ListingActions
import app.storage.AnalyticsEvents
import auth.session.AuthRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import recaptcha.RecaptchaVerifier

class AuthViewModel(
    private val authRepository: AuthRepository,
    private val context: Context,
    private val userManager: ListingActions,
    private val analytics: AnalyticsLogger,
    private val appConstants: Listing,
    private val recaptcha: RecaptchaVerifier
) : ViewModel() {
    private val formState = MutableStateFlow(LoginUiState())

    val formStateFlow = formState.asStateFlow()

    private val otpState = MutableStateFlow(SignUpUiState())

    val otpStateFlow = otpState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects eventsFlow is dropped, and
     * emit waits for any active collectors to take it.
     */
    private val events = MutableSharedFlow<AuthEvent>()
    val eventsFlow = events.asSharedFlow()

    private val errorState = MutableStateFlow<String?>(null)
    val errorStateFlow: StateFlow<String?> = errorState

    private val loadingState = MutableStateFlow<Boolean?>(null)
    val loadingStateFlow: StateFlow<Boolean?> = loadingState

    private val emailInput = mutableStateOf("")
    var submitting = false

    private val secondsLeft = mutableIntStateOf(0)

    private val phoneInput = mutableStateOf("")
    private val codeInput = mutableStateOf("")

    init {
        // Prefills the form with the stored user's email. A null email leaves the form as it is.
        viewModelScope.launch {
            userManager.settings?.email?.let { updateEmail(it) }
        }
    }

    fun clearErrors() {
        formState.update {
            it.copy(isLoggedIn = false)
        }
    }

    /**
     * Clears only the OTP error. The code, timer and sentTo fields are kept.
     */
    fun clearOtpErrors() {
        otpState.update { state ->
            state.copy(error = null)
        }
    }

    /**
     * Logs a page_view for the buy / otp_verification flow, with step naming the stage reached.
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
        // The phone number is read from the password field, because updatePhone stores it there.
        val email = formState.value.emailOrPhone
        val phone = formState.value.password
        // Any input containing '@' takes the email route. Everything else, including empty input,
        // is sent as a phone number.
        val loginMethod: LoginMethod =
            if (email.contains('@'))
                LoginMethod.EMAIL
            else
                LoginMethod.NUMBER

        viewModelScope.launch {
            // Both states show loading before the reCAPTCHA call, so the UI stays busy while the
            // token is fetched.
            otpState.update {
                it.copy(
                    error = null,
                    sentTo = email,
                    loading = true,
                    isCodeSent = false
                )
            }

            formState.update {
                it.copy(isLoading = true)
            }

            // A fresh token is requested for each send, on either route.
            val token = recaptcha.requestToken(appConstants.RECAPTCHA_SITE_KEY)

            if (loginMethod == LoginMethod.NUMBER) {
                // On failure the phone route stops the timer and clears sentTo, and emits no
                // AnimateOtpToMain. On success it stores the returned verificationId and starts a
                // 30-second timeLeft.
                authRepository.sendOtpToPhone(phone, token)
                    .fold(
                        onFailure = {
                            otpState.update { state ->
                                state.copy(
                                    loading = false,
                                    isTimerRunning = false,
                                    error = it.toString(),
                                    isCodeSent = false,
                                    sentTo = null
                                )
                            }

                            formState.update { state ->
                                state.copy(
                                    errorMessage = it.message,
                                    isLoading = false,
                                    isCodeSent = false
                                )
                            }
                        },
                        onSuccess = {
                            events.emit(AuthEvent.AnimateOtpToMain)

                            otpState.update { state ->
                                state.copy(
                                    otpType = OtpType.SMS,
                                    loading = false,
                                    verificationId = it,
                                    isCodeSent = true,
                                    timeLeft = 30
                                )
                            }

                            formState.update { state ->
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
                // The email route emits AnimateOtpToMain on both success and failure. Its failure
                // branch keeps sentTo and leaves isTimerRunning unchanged.
                authRepository.sendMagicLinkToEmail(
                    email,
                    token,
                    AuthModeValues.SIGN_IN
                )
                    .fold(
                        onFailure = {
                            events.emit(AuthEvent.AnimateOtpToMain)

                            otpState.update { state ->
                                state.copy(
                                    error = it.toString(),
                                    loading = false,
                                    isCodeSent = false
                                )
                            }

                            formState.update { state ->
                                state.copy(
                                    isLoading = false,
                                    emailOrPhone = email,
                                    isCodeSent = false,
                                    errorMessage = it.message
                                )
                            }
                        },
                        onSuccess = {
                            events.emit(AuthEvent.AnimateOtpToMain)

                            otpState.update { state ->
                                state.copy(
                                    sentTo = email,
                                    loading = false,
                                    isCodeSent = true,
                                    otpType = OtpType.EMAIL,
                                    verificationId = it,
                                    timeLeft = 30
                                )

                            }

                            formState.update { state ->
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
     * Replaces the whole form state, which discards the input, loading, error and isCodeSent
     * together.
     */
    fun resetForm() {
        formState.update {
            LoginUiState()
        }
    }

    fun updateEmail(email: String) {
        formState.update {
            it.copy(emailOrPhone = email)
        }
    }

    fun updatePhone(phone: String) {
        formState.update {
            it.copy(password = phone)
        }
    }
}
