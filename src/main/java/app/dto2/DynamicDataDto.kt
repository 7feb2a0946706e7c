/*
 * Wraps the listing's dynamic_fields object; a missing key decodes as null.
 */
package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicDataDto(
    @SerialName("dynamic_fields") val dynamicFieldsDto: DynamicFieldsDto? = null,
)
