/*
 * Immutable request description: URL, method, headers and extras. The body is typed Nothing?, so
 * it can only be null.
 */
package app.work

import app.render2.Extras

internal data class NetworkRequest(
    val url: String,
    val method: String,
    val headers: ServiceScreens,
    val body: Nothing? = null,
    val extras: Extras
)
