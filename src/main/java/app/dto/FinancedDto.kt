/*
 * Optional slug and label, plus a secondary label read from the label_l1 key.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FinancedDto(
    val slug: String? = null,
    val label: String? = null,
    @SerialName("label_l1") val labelL1: String? = null,

    )
