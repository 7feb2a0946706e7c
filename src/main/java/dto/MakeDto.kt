/*
 * Holds a make decoded with kotlinx.serialization, with every field optional.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so JSON lacking any key still decodes, and the label_l1 and
 * value_l1 keys map to camelCase properties.
 */
@Serializable
data class MakeDto(
    val id: Int? = null,
    val label: String? = null,
    @SerialName("label_l1")
    val labelL1: String? = null,
    val value: String? = null,
    @SerialName("value_l1")
    val valueL1: String? = null,
    val slug: String? = null,
    val logo: String? = null,
    val rank: Int? = null
)
