/*
 * Result of submitting an ad report; errors defaults to an empty list but may still decode as an
 * explicit null.
 */
package app.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dpv.data.model.SubmitAdReportDomain")
data class SubmitAdReportDomain(
    val success: Boolean? = null,
    val errors: List<String>? = emptyList(),
    val message: String? = null,
    val complaintId: Int? = null
)
