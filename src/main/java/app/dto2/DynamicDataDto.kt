package app.dto2

import app.serialization3.Serializable

/**
 * The single field defaults to null, so an empty object decodes without error.
 */
@Serializable
data class DynamicDataDto(
    val dynamicFieldsDto: DynamicFieldsDto? = null,
)
