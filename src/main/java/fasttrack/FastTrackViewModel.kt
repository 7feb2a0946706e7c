package fasttrack

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import config.AppConfigurationProvider
import app.flow.ConfigStateFlow
import app.flow.FlowUtils
import app.flow.MutableFlowState
import androidx.navigation.serialization.RouteDecoder
import app.listings.SearchRepository
import text.TextTruncator
import app.dto.ListingActions

class FastTrackViewModel(
    val scope: SearchRepository,
    savedStateHandle: SavedStateHandle,
    userManager: ListingActions,
    appConfig: AppConfigurationProvider,
) : ViewModel() {

    val uiState: MutableFlowState<FastTrackUiState>
    val uiStateFlow: ConfigStateFlow<FastTrackUiState>
    val pendingState: MutableFlowState<Any?>
    val pendingStateFlow: ConfigStateFlow<Any?>
    val navigationEvents: ConfigStateFlow<*>

    init {
        val dialPrefix = appConfig.config().dialCode()
        val args = RouteDecoder.decode(savedStateHandle, FastTrackArgs::class, emptyMap()) as FastTrackArgs
        val totalPrice = args.totalPrice
        val depositPercentage = args.depositAmountPercentage
        // Truncates toward zero, e.g. 15% of 333333 gives 49999.95, stored as 49999.
        val depositAmount = (depositPercentage / 100.0 * totalPrice).toInt()
        val isPercentageSelected = args.isPercentageSelected
        val makeId = args.makeId
        val modelId = args.modelId
        val leadType = args.leadType
        // Drops any fractional part of the loan duration.
        val loanYears = args.loanDurationYears.toInt()
        val dialCode = args.phoneDialCode
        // A missing user or field becomes an empty string, so the form starts blank.
        val name = userManager.currentUser()?.name ?: ""
        // Prefer the full phone without the country dial prefix, else the stored phone.
        val phone = userManager.currentUser()?.fullPhone?.let { TextTruncator.stripPrefix(it, dialPrefix) }
            ?: userManager.currentUser()?.phone
            ?: ""
        val email = userManager.currentUser()?.email ?: ""
        uiState = FlowUtils.mutableFlow(FastTrackUiState(name, phone, dialCode, email, totalPrice, depositPercentage, depositAmount,
            isPercentageSelected, makeId, modelId, leadType, loanYears))
        uiStateFlow = ConfigStateFlow(uiState)
        pendingState = FlowUtils.mutableFlow(null)
        pendingStateFlow = ConfigStateFlow(pendingState)
        // Navigation events come straight from the repository's event stream.
        navigationEvents = scope.events
    }
}
