package app.dto2

import kotlinx.serialization.Serializable

/**
 * The status of a platform listing (its id is a Long here); all fields default to null, so an
 * empty object decodes.
 */
@Serializable(with = StatusDtoSerializer2::class)
data class StatusDto2(
    val id: Long? = null,
    val name: String? = null,
    val slug: String? = null,
    val nameL1: String? = null
)
