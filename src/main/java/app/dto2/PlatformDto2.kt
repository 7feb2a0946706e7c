/*
 * Holds a platform's id, title and slug, each null when its key is missing.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable
data class PlatformDto2(
    val id: Int? = null,
    val title: String? = null,
    val slug: String? = null,
) {
    override fun toString(): String = "PlatformDto(id=$id, title=$title, slug=$slug)"
}
