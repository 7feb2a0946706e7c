/*
 * Status record with four nullable fields, all defaulting to null.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = StatusDtoSerializer::class)
data class StatusDto(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    val nameL1: String? = null
)
