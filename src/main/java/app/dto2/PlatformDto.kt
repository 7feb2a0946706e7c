/*
 * Holds a platform's nullable id, title and slug, all defaulting to null.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable
data class PlatformDto(
    val id: Long? = null,
    val title: String? = null,
    val slug: String? = null
) {
    companion object
}
