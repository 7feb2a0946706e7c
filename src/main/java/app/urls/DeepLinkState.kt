package app.urls

/**
 * Where a deep link leads in the app: the app link that [deepLink] names, and whether it came from
 * a page shown in the app's web view rather than from outside the app.
 */
data class DeepLinkState(val deepLink: String, val isFromWebView: Boolean)

/**
 * A deep link to the car listings: while one is the pending navigation target, MainActivity keeps
 * its splash screen on.
 */
interface CarListings
