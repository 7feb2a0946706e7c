package app.listing.dto

import cw.o_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null; whatsapp uses o_2, so its JSON shape follows that type.
 */
@Serializable
data class ContactDetailsDto(
    val id: Int? = null,
    val name: String? = null,
    @SerialName("name_l1") val nameL1: String? = null,
    val mobile: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val whatsapp: o_2? = null,
)
