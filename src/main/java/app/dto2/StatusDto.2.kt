package app.dto2

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so an input missing any key still decodes.
 */
@Serializable
data class StatusDto(
    val id: Long? = null,
    val name: String? = null,
    val slug: String? = null,
    val nameL1: String? = null
)
