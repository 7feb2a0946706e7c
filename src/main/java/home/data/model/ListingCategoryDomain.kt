package home.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A serializable listing category. None of its fields has a default, so each key must be present
 * when decoding.
 */
@Serializable
data class ListingCategoryDomain(
    val id: Int?,
    val name: String?,
    @SerialName("name_l1") val nameL1: String?,
    @SerialName("logo_url") val logoUrl: String?
)
