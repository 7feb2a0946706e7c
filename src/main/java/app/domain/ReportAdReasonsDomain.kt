/*
 * Wraps the list of report reasons, which is empty when the key is absent.
 */
package app.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dpv.data.model.ReportAdReasonsDomain")
data class ReportAdReasonsDomain(
    val reasons: List<ReasonsDomain> = emptyList(),
)
