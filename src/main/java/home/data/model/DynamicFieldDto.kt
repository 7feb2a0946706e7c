/*
 * A serializable record with id, label, value and slug fields, where every field defaults to null;
 * the label_l1 and value_l1 keys map to labelL1 and valueL1.
 */
package home.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicFieldDto(
    val id: Int? = null,
    val label: String? = null,
    val value: String? = null,
    val slug: String? = null,
    @SerialName("label_l1") val labelL1: String? = null,
    @SerialName("value_l1") val valueL1: String? = null
)
