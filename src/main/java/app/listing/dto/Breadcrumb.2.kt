package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is optional, so a breadcrumb lacking level or localized name still decodes.
 */
@Serializable
data class Breadcrumb(
    val id: Int? = null,
    val name: String? = null,
    val level: Int? = null,
    @SerialName("name_l1") val nameL1: String? = null
)
