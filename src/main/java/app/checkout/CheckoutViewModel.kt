/*
 * Keeps the checkout screen state in a StateFlow and one-off UI events in a SharedFlow, and
 * handles each PaymentEvent in a new viewModelScope coroutine. LoadCart marks the state Loading
 * and then stores whatever result the cart repository returns. Pay reads the cart id from a
 * successful result and passes this instance to CheckoutSyncCoroutine, which uses its
 * checkoutRepository and viewModelScope.
 */
package app.checkout

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dto.UiText
import app.listing.events.ShowSnackbar
import app.payment.event.CopyFawryCodeToClipboard
import app.payment.event.LoadCart
import app.payment.event.Pay
import app.payment.event.PaymentEvent
import app.payment.event.PaymentModeChanged
import app.result.Loading
import app.result.Success
import checkout.response.Cart
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.CartRepository
import repository.CheckoutRepository
import snackbar.ResultStatus

class CheckoutViewModel(
    val checkoutRepository: CheckoutRepository,
    val cartRepository: CartRepository,
    val context: Context,
) : ViewModel() {
    /**
     * Starts as Loading with PAYMOB_CARD selected and the voucher IDLE; the other positional
     * arguments are null or false.
     */
    internal val _checkoutState = MutableStateFlow(
        CheckoutState(
            Loading,
            null,
            PaymentMethodEnum.PAYMOB_CARD,
            VoucherStatus.IDLE,
            false,
            null,
            null,
            null,
            false,
        ))
    val checkoutState: StateFlow<CheckoutState> = _checkoutState

    /**
     * With no replay and no buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    internal val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()

    fun dispatchAction(action: PaymentEvent) {
        viewModelScope.launch {
            when (action) {
                is LoadCart -> {
                    // listingId is stored together with Loading, so the state shows which listing
                    // is being built before the suspending createCart returns.
                    _checkoutState.update { it.copy(result = Loading, listingId = action.listingId) }
                    val result = cartRepository.createCart(action.listingId, action.totalCredits, action.expiryDays, action.items)
                    _checkoutState.update { it.copy(result = result) }
                }
                is PaymentModeChanged -> _checkoutState.update { it.copy(selectedMethod = action.paymentMethodEnum) }
                // Paying needs the cart the server built; until it has loaded there is nothing to pay.
                Pay -> {
                    // If the result is not Success or its data is null, the coroutine ends here
                    // and the loading flags stay unchanged.
                    val cartId = ((checkoutState.value.result as? Success<*>)?.data as Cart?)?.id ?: return@launch
                    _checkoutState.update { it.copy(isLoading = true, isLoadingPaymentModes = true) }
                    // Putting the method first selects variant 1; invoke runs in this coroutine,
                    // so for non-FAWRY methods it suspends here until the payment flow completes.
                    CheckoutSyncCoroutine(checkoutState.value.selectedMethod, this@CheckoutViewModel, cartId).invoke(this)
                }
                is CopyFawryCodeToClipboard -> {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.fawry_code), action.code))
                    // Emitted only after the clip has been set.
                    _events.emit(ShowSnackbar(UiText.StringResource(R.string.code_copied_successfully), ResultStatus.SUCCESS))
                }
            }
        }
    }
}
