package checkoutresult

/**
 * What the checkout screen asks of navigation (NavActionHandler2 case 10): [CheckoutBack] closes
 * it, a [CheckoutEvent] goes back to my listings.
 */
interface CheckoutResultIntent

/** The checkout is done: back to my listings, opening them when they are not on the stack. */
data object CheckoutEvent : CheckoutResultIntent

/** The checkout's top-bar back: pops the checkout, wherever it was opened from. */
data object CheckoutBack : CheckoutResultIntent
