package app.listing.dto

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * externalId is kept as raw JSON; title_l1 and the others default to null when absent.
 */
@Serializable
data class Breadcrumb(
    val id: Int? = null,
    val name: String? = null,
    val level: Int? = null,
    @SerialName("name_l1") val nameL1: String? = null,
    val title: String? = null,
    @SerialName("title_l1") val titleL1: String? = null,
    @SerialName("external_id") val externalId: JsonElement? = null,
)
