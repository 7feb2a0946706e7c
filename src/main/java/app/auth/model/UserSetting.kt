/*
 * A setting entry keyed by slug; id, slug and value are all required when decoding.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("auth.data.model.UserSetting")
data class UserSetting(
    val id: Long,
    val slug: String,
    val value: String,
)
