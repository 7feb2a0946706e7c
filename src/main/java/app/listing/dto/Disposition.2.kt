package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model class to parse any Disposition object.
 */
@Serializable
data class Disposition(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    @SerialName("name_l1") val nameL1: String? = null,
    val description: String? = null,
    @SerialName("description_l1") val descriptionL1: String? = null
)
