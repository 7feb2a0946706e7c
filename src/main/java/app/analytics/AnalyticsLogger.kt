package app.analytics

import android.os.Bundle

/**
 * The app's analytics sink: screens and view models log their events through it; the app module
 * provides the Firebase-backed implementation.
 */
interface AnalyticsLogger {
    /** Sets the country the user chose as a user property of later events. */
    fun logCountry(name: String)

    /** Reports a caught exception. */
    fun logError(throwable: Throwable)

    /** Logs [event] with the parameters in [params]. */
    fun logEvent(params: Bundle, event: String)

    fun setUserId(id: Int)

    /** Logs the utm_source, utm_medium and utm_campaign parameters of a deep link, if it has any. */
    fun trackUtmParameters(url: String)
}
