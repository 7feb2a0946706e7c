/*
 * A listing status with id, name, nameL1 and slug, all nullable, encoded by StatusSerializer.
 */
package listing.dto

import kotlinx.serialization.Serializable

@Serializable(with = StatusSerializer::class)
data class Status(
    val id: Int?,
    val name: String?,
    val nameL1: String?,
    val slug: String?
)
