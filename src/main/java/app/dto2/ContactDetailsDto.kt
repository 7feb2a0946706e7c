/*
 * Contact details with every field nullable and defaulting to null, converted by
 * ContactDetailsDtoSerializer rather than a built-in serializer.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = ContactDetailsDtoSerializer::class)
data class ContactDetailsDto(
    val id: Long? = null,
    val name: String? = null,
    val nameL1: String? = null,
    val mobile: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val whatsapp: String? = null
)
