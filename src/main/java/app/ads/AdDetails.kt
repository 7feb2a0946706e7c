package app.ads

/**
 * The ad a form or sheet works on, as its screens read it: the id that image re-ordering and the
 * maintenance report send with their events (empty while the ad has no id yet).
 */
data class AdDetails(val adId: String)
