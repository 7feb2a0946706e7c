/*
 * Serializable make record. JSON "label_l1" maps to labelL1, and absent optional fields fall back
 * to their defaults.
 */
package domain.make

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Make(
    val id: Int,
    val label: String = "",
    @SerialName("label_l1")
    val labelL1: String = "",
    val value: String = "",
    val slug: String,
    val logo: String = "",
    val rank: Int = -1,
) {
    /**
     * Uses labelL1 only for "l1" when it is non-empty. For example, "l1" with an empty labelL1
     * still returns label.
     */
    fun labelFor(languageConfig: String): String {
        return if (languageConfig == "l1" && labelL1.isNotEmpty()) {
            labelL1
        } else {
            label
        }
    }
}
