package callbacks

/**
 * The callbacks of the listing cards that the home screen's used-car section hands on (its card
 * taps); the home screen passes them through to its content as the caller gives them.
 */
interface ListingCallbacks
