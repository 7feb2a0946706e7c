/*
 * Holds one user session for kotlinx.serialization, embedding its traffic sources as a list of
 * TrafficSourceEntity.
 */
package app.analytics.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without session_id, start_time or last_interaction_time; the source property
 * reads key source_array.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.database.entity.analytics.UserSessionEntity")
internal data class UserSessionEntity(
    @SerialName("session_id") val sessionId: String,
    @SerialName("start_time") val startTime: String,
    @SerialName("source_array") val source: List<TrafficSourceEntity> = emptyList(),
    @SerialName("last_interaction_time") val lastInteractionTime: Long
)
