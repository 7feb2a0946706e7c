/*
 * Decodes JSON with optional id, slug, label and logo; labelL1 reads key label_l1, and every field
 * defaults to null.
 */
package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NameLabelDto(
    val id: Int? = null,
    val slug: String? = null,
    val label: String? = null,
    @SerialName("label_l1") val labelL1: String? = null,
    val logo: String? = null
)
