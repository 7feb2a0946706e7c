package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "data" of a forgot-password response: the id of the user the reset was started for, under
 * the required key "user_id".
 */
@Serializable
@SerialName("auth.data.model.Data")
data class Data(@SerialName("user_id") val userId: Int)
