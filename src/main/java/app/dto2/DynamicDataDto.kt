package app.dto2

import kotlinx.serialization.Serializable

/**
 * The single field defaults to null, so an empty object decodes without error.
 */
@Serializable
data class DynamicDataDto(
    val dynamicFieldsDto: DynamicFieldsDto? = null,
)
