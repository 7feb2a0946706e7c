package app.listing.dto

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null; whatsapp is kept as raw JSON.
 */
@Serializable(with = ContactDetailsDtoSerializer::class)
data class ContactDetailsDto(
    val id: Int? = null,
    val name: String? = null,
    @SerialName("name_l1") val nameL1: String? = null,
    val mobile: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val whatsapp: JsonElement? = null,
)
