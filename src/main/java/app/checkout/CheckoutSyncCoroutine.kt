/*
 * Builds a payment request from the chosen method's code and the cart id, runs it through the
 * checkout repository's network handler as a flow, and passes each emitted value to a
 * CheckoutResultCollector. The argument order of the constructor picks the variant. The view
 * model's Pay action uses the second constructor and calls invoke inside its own coroutine, so
 * collecting suspends that coroutine until the flow completes.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import checkout.dto.request.PaymentGateway
import checkout.dto.request.PaymentRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends the payment of cart [cartId] through [paymentMethod] and hands every result to the view model.
 * Variant 0 always collects; variant 1 relaunches FAWRY payments as variant 0 and
 * collects the other methods itself with its own result handler.
 */
class CheckoutSyncCoroutine : suspend (CoroutineScope) -> Unit {
    private val variant: Int
    private val checkoutViewModel: CheckoutViewModel
    private val cartId: Int
    private val paymentMethod: PaymentMethodEnum

    constructor(checkoutViewModel: CheckoutViewModel, cartId: Int, paymentMethod: PaymentMethodEnum) {
        variant = 0
        this.checkoutViewModel = checkoutViewModel
        this.cartId = cartId
        this.paymentMethod = paymentMethod
    }

    constructor(paymentMethod: PaymentMethodEnum, checkoutViewModel: CheckoutViewModel, cartId: Int) {
        variant = 1
        this.paymentMethod = paymentMethod
        this.checkoutViewModel = checkoutViewModel
        this.cartId = cartId
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val repository = checkoutViewModel.checkoutRepository
                val code = paymentMethod.code
                val flow = repository.networkHandler.executeAsFlow {
                    repository.service.createPayment(PaymentRequestBody(PaymentGateway(code, cartId)))
                }
                // The number tells the collector which path produced the result: 1 here, and 2 in
                // the non-FAWRY branch below.
                val handler = CheckoutResultCollector(checkoutViewModel, 1)
                flow.collect { handler(it) }
            }
            else -> {
                if (paymentMethod == PaymentMethodEnum.FAWRY) {
                    // FAWRY is not collected here: a new variant-0 instance is launched in
                    // viewModelScope, so invoke returns at once and its results go through
                    // collector 1 instead of 2.
                    checkoutViewModel.viewModelScope.launch(
                        block = CheckoutSyncCoroutine(checkoutViewModel, cartId, paymentMethod),
                    )
                } else {
                    val repository = checkoutViewModel.checkoutRepository
                    val code = paymentMethod.code
                    val flow = repository.networkHandler.executeAsFlow {
                        repository.service.createPayment(PaymentRequestBody(PaymentGateway(code, cartId)))
                    }
                    val handler = CheckoutResultCollector(checkoutViewModel, 2)
                    flow.collect { handler(it) }
                }
            }
        }
    }
}
