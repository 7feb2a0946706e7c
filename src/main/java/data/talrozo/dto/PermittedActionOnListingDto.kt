/*
 * Holds an optional title, a second title under title_l1 and an action string, all nullable and
 * handled by PermittedActionOnListingDtoSerializer.
 */
package data.talrozo.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PermittedActionOnListingDtoSerializer::class)
data class PermittedActionOnListingDto(
    @SerialName("title")
    val title: String? = null,
    @SerialName("title_l1")
    val titleL1: String? = null,
    @SerialName("action")
    val action: String? = null
)
