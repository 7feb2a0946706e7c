package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This model class contains the status and disposition of a listing.
 */
@Serializable
data class StatusAndDisposition(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    @SerialName("name_l1") val nameL1: String? = null,
    val dispositions: List<Disposition>? = null
)
