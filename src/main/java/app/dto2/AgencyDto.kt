/*
 * Serializable agency record, delegating to AgencyDtoSerializer, with id, name and logoUrl all
 * nullable.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = AgencyDtoSerializer::class)
data class AgencyDto(
    val id: Long? = null,
    val name: String? = null,
    val logoUrl: String? = null
) {
    companion object
}
