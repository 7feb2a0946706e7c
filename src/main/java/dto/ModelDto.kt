/*
 * Holds a model decoded with kotlinx.serialization, embedding its full make object.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id, make and slug have no defaults, so decoding fails without them; labelL1 also lacks a
 * default, so under default Json settings its key must appear, even as null.
 */
@Serializable
data class ModelDto(
    val id: Int,
    val make: MakeDto,

    val label: String? = null,

    @SerialName("label_l1")
    val labelL1: String?,

    val value: String? = null,

    @SerialName("value_l1")
    val valueL1: String? = null,

    val slug: String,
    val rank: Int? = null,
    val logo: String? = null
)
