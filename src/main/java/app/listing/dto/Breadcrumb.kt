package app.listing.dto

import cw.o_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * externalId takes its shape from o_2; title_l1 and the others default to null when absent.
 */
@Serializable
data class Breadcrumb(
    val id: Int? = null,
    val name: String? = null,
    val level: Int? = null,
    @SerialName("name_l1") val nameL1: String? = null,
    val title: String? = null,
    @SerialName("title_l1") val titleL1: String? = null,
    @SerialName("external_id") val externalId: o_2? = null,
)
