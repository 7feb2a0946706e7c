/*
 * Serializable section whose fields are all nullable and default to null; it uses serial name
 * core.model.DynamicSectionDto, and nameL1 maps to name_l1.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value="core.model.DynamicSectionDto")
data class DynamicSectionDto(
    var id: Int? = null,
    var name: String? = null,
    @SerialName(value="name_l1")
    var nameL1: String? = null,
)
