/*
 * Serializable subtree DTO whose children are flat id/key_name pairs.
 */
package dynamicfield

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicFieldSubTreeDto(
    val children: List<Children>?,
    val id: Int?,
    @SerialName("key_name") val keyName: String?
) {
    /**
     * key_name is non-nullable here, so a JSON null for it fails decoding.
     */
    @Serializable
    data class Children(
        val id: Int?,
        @SerialName("key_name") val keyName: String
    )
}
