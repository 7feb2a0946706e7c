package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class SpecDto(
    val id: Int? = null,
    val slug: String? = null,
    val label: String? = null,
    val labelL1: String? = null,
)
