/*
 * Holds three nullable strings, each defaulting to null, and is serialized through
 * DisabledDtoSerializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = DisabledDtoSerializer::class)
data class DisabledDto(
    val slug: String? = null,
    val label: String? = null,
    val labelL1: String? = null,
)
