package fasttrack

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.listings.PostEventCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Response
import app.config.AppConfigurationProvider
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.listings.SearchRepository
import app.dto.ListingActions

class FastTrackViewModel(
    val scope: SearchRepository,
    savedStateHandle: SavedStateHandle,
    userManager: ListingActions,
    appConfig: AppConfigurationProvider,
) : ViewModel() {

    val uiState: MutableStateFlow<FastTrackUiState>
    val uiStateFlow: StateFlow<FastTrackUiState>
    val pendingState: MutableStateFlow<Any?>
    val pendingStateFlow: StateFlow<Any?>
    val navigationEvents: StateFlow<*>

    init {
        val dialPrefix = appConfig.getCountryConfig().dialCode()
        val args = savedStateHandle.toRoute<FastTrackRoute>()
        val totalPrice = args.totalPrice
        val depositPercentage = args.percentage
        // Truncates toward zero, e.g. 15% of 333333 gives 49999.95, stored as 49999.
        val depositAmount = (depositPercentage / 100.0 * totalPrice).toInt()
        val isPercentageSelected = args.wasPercentageSelected
        val makeId = args.makeId
        val modelId = args.modelId
        val leadType = args.leadType
        // Drops any fractional part of the loan duration.
        val loanYears = args.loanDuration.toDouble().toInt()
        val dialCode = args.countryDialCode
        // A missing user or field becomes an empty string, so the form starts blank.
        val name = userManager.getSettings()?.name ?: ""
        // Prefer the mobile number (stored with the country dial code in front, as the account
        // settings read it) without that prefix, else the stored phone.
        val phone = userManager.getSettings()?.mobile?.removePrefix(dialPrefix)
            ?: userManager.getSettings()?.phone
            ?: ""
        val email = userManager.getSettings()?.email ?: ""
        uiState = MutableStateFlow(FastTrackUiState(name, phone, dialCode, email, totalPrice, depositPercentage, depositAmount,
            isPercentageSelected, makeId, modelId, leadType, loanYears))
        uiStateFlow = uiState.asStateFlow()
        pendingState = MutableStateFlow(null)
        pendingStateFlow = pendingState.asStateFlow()
        // Straight from the repository's connectivity state (its one read-only state flow).
        navigationEvents = scope.connectedState
    }

    // The form's fields as typed (the form content, app/home/HomeSectionLambda.kt kind 2, hands
    // each field's text to its own callback).
    fun onNameChange(name: String) = uiState.update { it.copy(name = name) }

    fun onPhoneChange(phone: String) = uiState.update { it.copy(phoneNumber = phone) }

    fun onEmailChange(email: String) = uiState.update { it.copy(email = email) }

    /**
     * Sends the lead to the finance-leads endpoint (app.listings.PostEventCoroutine); [pendingState]
     * holds Loading, then the reply's Result. The phone goes with the dial code and its digits
     * only, the loan in months, as the lead form of another version sends them
     * (app/jobs/ContinuationTask.kt's last kind).
     */
    fun submit() {
        val form = uiState.value
        val code = form.phoneDialCode.trim()
        val phone = (if (!code.startsWith("+")) "+$code" else code) + form.phoneNumber.filter { it.isDigit() }
        val request = PostEventCoroutine(scope, form.totalPrice, form.loanDurationYears * 12, form.depositAmountPriceEgp,
            form.name.trim(), phone, form.leadType, form.email.trim(), form.makeId, form.modelId)
        viewModelScope.launch {
            scope.serviceExecutor.executeAsFlow { request() as Response<*> }.collect { pendingState.value = it }
        }
    }
}
