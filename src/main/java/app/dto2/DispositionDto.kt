package app.dto2

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so partial payloads decode without error.
 */
@Serializable
data class DispositionDto(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    val nameL1: String? = null,
    val description: String? = null,
    val descriptionL1: String? = null
)
