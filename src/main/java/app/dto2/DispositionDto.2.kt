package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four fields are optional and default to null when their keys are missing.
 */
@Serializable
data class DispositionDto(
    @SerialName("id")
    val id: Long? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("slug")
    val slug: String? = null,
    @SerialName("name_l1")
    val nameL1: String? = null,
) {
    companion object
}
