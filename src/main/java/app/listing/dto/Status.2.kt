package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so absent keys decode without error.
 */
@Serializable
data class Status(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    @SerialName("name_l1") val nameL1: String? = null,
)
