/*
 * Tracks one session by ID and start time, with a replaceable traffic source and last-interaction
 * timestamp.
 */
package app.analytics

data class UserSession(
    val sessionId: String,
    val startTime: String,
    var source: TrafficSource?,
    var lastInteractionTime: Long
)
