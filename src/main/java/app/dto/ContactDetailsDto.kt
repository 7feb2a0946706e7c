/*
 * Holds identity, verification, contact channels, location and image fields, all nullable and
 * defaulting to null, encoded through a custom serializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = ContactDetailsDtoSerializer::class)
data class ContactDetailsDto(
    val id: Int? = null,
    val verified: Boolean? = null,
    val name: String? = null,
    val nameL1: String? = null,
    val mobile: String? = null,
    val email: String? = null,
    val whatsapp: String? = null,
    val location: String? = null,
    val locationL1: String? = null,
    val profileImage: String? = null
)
