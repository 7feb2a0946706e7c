/*
 * Carries six optional fields, such as id, name, slug and nameL1, each null when not set; encoding
 * and decoding go through DispositionDtoSerializer instead of a generated one.
 */
package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = DispositionDtoSerializer::class)
data class DispositionDto(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("slug")
    val slug: String? = null,
    @SerialName("name_l1")
    val nameL1: String? = null,
    val description: String? = null,
    @SerialName("description_l1")
    val descriptionL1: String? = null
) {
    companion object
}
