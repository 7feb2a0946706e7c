/*
 * Serializable user reference whose id is nullable and may be absent.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("auth.data.model.User")
data class User(
    val id: Int? = null
)
