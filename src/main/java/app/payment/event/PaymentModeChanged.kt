package app.payment.event

import app.checkout.PaymentMethodEnum

/**
 * Payment event carrying a PaymentMethodEnum value, with value equality as a data class.
 */
data class PaymentModeChanged(val paymentMethodEnum: PaymentMethodEnum) : PaymentEvent
