package app.checkout

import action.CheckoutAction
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Loading
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import model.CheckoutState
import model.PaymentMethodEnum
import model.VoucherStatus
import repository.CartRepository
import repository.CheckoutRepository
import tasks.CheckoutActionTask

class CheckoutViewModel(
    val checkoutRepository: CheckoutRepository,
    val cartRepository: CartRepository,
    val context: Context,
) : ViewModel() {
    /**
     * Starts in Loading with PAYMOB_CARD selected and the voucher IDLE.
     */
    private val _checkoutState = MutableStateFlow(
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
     * No replay or buffer: an event emitted while nothing collects is lost, and emit waits for
     * active collectors.
     */
    private val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()

    /**
     * Each action runs in its own viewModelScope coroutine and is cancelled when the view model is
     * cleared.
     */
    fun dispatchAction(action: CheckoutAction) {
        viewModelScope.launch(block = CheckoutActionTask(this, action, null, 5))
    }
}
