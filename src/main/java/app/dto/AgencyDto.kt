/*
 * Nullable agency record encoded through a custom serializer; every field defaults to null except
 * verified, which defaults to false.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = AgencyDtoSerializer::class)
data class AgencyDto(
    val id: Int? = null,
    val name: String? = null,
    val nameL1: String? = null,
    val verified: Boolean? = false,
    val slug: String? = null,
    val location: String? = null,
    val locationL1: String? = null,
    val agencyLogo: String? = null,
    val memberSince: String? = null
)
