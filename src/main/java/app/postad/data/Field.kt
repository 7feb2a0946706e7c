/*
 * Holds one labelled value with its label_l1 and value_l1 counterparts, a slug and an integer id.
 * FieldSerializer encodes and decodes it, and every property is required.
 */
package app.postad.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = FieldSerializer::class)
@SerialName("postlisting.data.postad.dto.request.Field")
data class Field(
    @SerialName("label")
    val label: String,
    @SerialName("label_l1")
    val labelL1: String,
    @SerialName("value")
    val value: String,
    @SerialName("value_l1")
    val valueL1: String,
    @SerialName("slug")
    val slug: String,
    @SerialName("id")
    val id: Int,
) {
    public companion object
}
