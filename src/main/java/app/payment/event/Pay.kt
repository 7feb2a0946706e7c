package app.payment.event

/** The pay button: pays the cart through the selected payment method. */
data object Pay : PaymentEvent
