package app.payment.event

/**
 * Payment event holding a single code string, with value equality as a data class.
 */
data class CopyFawryCodeToClipboard(val code: String) : PaymentEvent
