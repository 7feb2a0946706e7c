package app.checkout

import app.dto.UiText
import app.listing.events.ShowSnackbar
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import checkout.response.PaymentGatewayResponse
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.flow.update
import snackbar.ResultStatus

/**
 * Hands a payment request's result to [viewModel]: kind 1 shows the FAWRY reference code and its
 * expiry, the checkout then done (SUCCESS), kind 2 gives the card payment's page to the screen as redirectUrl. A failed request, or
 * one the server refuses or answers without what the kind needs, ends loading and shows the
 * payment-failed message.
 */
class CheckoutResultCollector(
    val viewModel: CheckoutViewModel,
    val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val state = viewModel._checkoutState
        val payment = when (val result = value as Result<*>) {
            Loading -> {
                state.update { it.copy(isLoading = true, isLoadingPaymentModes = true) }
                return
            }
            is Error -> null
            is Success<*> -> (result.data as PaymentGatewayResponse?)?.takeIf { it.success }?.response
        }
        if (kind == 1 && payment?.referenceNumber != null) {
            state.update {
                it.copy(voucherStatus = VoucherStatus.SUCCESS, fawryCode = payment.referenceNumber, fawryExpiry = payment.expiresAt, isLoading = false, isLoadingPaymentModes = false)
            }
        } else if (kind == 2 && payment?.paymentUrl != null) {
            state.update { it.copy(redirectUrl = payment.paymentUrl, isLoading = false, isLoadingPaymentModes = false) }
        } else {
            state.update { it.copy(isLoading = false, isLoadingPaymentModes = false) }
            viewModel._events.emit(
                ShowSnackbar(UiText.StringResource(R.string.payment_failed_or_cancelled_please_try_again), ResultStatus.ERROR)
            )
        }
    }
}
