/*
 * Holds six nullable fields, all defaulting to null, and hands its serialization to
 * ExteriorColorDtoSerializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = ExteriorColorDtoSerializer::class)
data class ExteriorColorDto(
    val id : Int? = null,
    val slug : String? = null,
    val label : String? = null,
    val value : String? = null,
    val labelL1 : String? = null,
    val valueL1 : String? = null
) {
    companion object
}
