package checkoutresult

/**
 * What the checkout result screen asks of navigation: an app.listing.StateMarker closes it, a
 * [CheckoutEvent] goes back to my listings.
 */
interface CheckoutResultIntent

/** The checkout is done: back to my listings, opening them when they are not on the stack. */
data object CheckoutEvent : CheckoutResultIntent
