package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This model class contains the status and disposition of a listing.
 */
// Fixed serial name, independent of this package.
@Serializable
@SerialName("mylisting.data.dto.response.StatusAndDisposition")
data class StatusAndDisposition(
    @SerialName("id") val id: Int? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("slug") val slug: String? = null,
    @SerialName("name_l1") val nameL1: String? = null,
    @SerialName("dispositions") val dispositions: List<Disposition>? = null
)
