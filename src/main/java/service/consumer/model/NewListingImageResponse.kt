/*
 * Describes a listing image as an optional main flag and its sizes.
 */
package service.consumer.model

import app.dto.SizesDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewListingImageResponse(
    @SerialName(value = "main")
    val main: Boolean? = null,
    @SerialName(value = "sizes")
    val sizes: app.dto.SizesDto? = SizesDto()
) {
    companion object
}
