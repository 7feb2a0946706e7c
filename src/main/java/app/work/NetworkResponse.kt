/*
 * Immutable response record with status code, request and response times, headers, an optional
 * body and an untyped delegate.
 */
package app.work

internal data class NetworkResponse(
    val code: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: ServiceScreens,
    val body: SourceResponseBody?,
    val delegate: Any?
)
