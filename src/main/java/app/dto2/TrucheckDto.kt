/*
 * Holds two optional flags, is_applied and is_applicable, serialized through
 * TrucheckDtoSerializer.
 */
package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = TrucheckDtoSerializer::class)
data class TrucheckDto(

    @SerialName("is_applied")
    val isApplied: Boolean? = null,

    @SerialName("is_applicable")
    val isApplicable: Boolean? = null)
