/*
 * Serializable poster record: id, name and profile image, all required.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostedBy(
    val id: Int,
    val name: String,
    val profileImage: String,
)
