/*
 * Holds a disposition's id, name, slug and description, plus their _l1 variants, each nullable
 * with a null default so any may be absent, and it is encoded through DispositionSerializer.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = DispositionSerializer::class)
data class Disposition(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    @SerialName("name_l1") val nameL1: String? = null,
    val description: String? = null,
    @SerialName("description_l1") val descriptionL1: String? = null
)
