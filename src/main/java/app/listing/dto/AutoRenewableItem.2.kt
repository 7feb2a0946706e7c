package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * renewingOn stays a raw string from "renewing_on"; no date parsing happens here.
 */
@Serializable
data class AutoRenewableItem(
    val id: Int? = null,
    @SerialName("renewing_on") val renewingOn: String? = null,
)
