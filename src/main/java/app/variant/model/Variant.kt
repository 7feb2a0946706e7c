/*
 * Holds one serializable variant record with plain and l1 label and value pairs; slug has no
 * default, so it must be present when decoding.
 */
package app.variant.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Variant(
    @SerialName("id") val id: Int,
    val modelId: Int,
    val label: String = "",
    @SerialName("label_l1") val labelL1: String = "",
    @SerialName("value") val value: String = "",
    @SerialName("value_l1") val valueL1: String = "",
    val slug: String
) {
    fun localizedLabel(languageConfig: String): String {
        // Falls back to label when the setting is anything but "l1" or labelL1 is empty.
        return if (languageConfig == "l1" && labelL1.length > 0) labelL1 else label
    }
}
