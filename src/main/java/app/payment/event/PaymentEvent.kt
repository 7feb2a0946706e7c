package app.payment.event

/** A one-off event of the payment screen, handled by the screen rather than kept in its state. */
interface PaymentEvent
