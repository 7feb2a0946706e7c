/*
 * Serializable session record whose properties map to snake_case keys.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The start time is kept as an unparsed String.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.data.BatchSession")
data class BatchSession(
    @SerialName("session_id") val sessionId: String,
    @SerialName("start_time") val startTime: String,
)
