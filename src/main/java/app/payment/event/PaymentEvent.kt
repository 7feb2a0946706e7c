package app.payment.event

/** An action of the payment screen, which CheckoutViewModel.dispatchAction carries out. */
sealed interface PaymentEvent
