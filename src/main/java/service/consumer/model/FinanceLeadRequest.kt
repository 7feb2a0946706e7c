/*
 * Wraps a FinanceLeadBody under the "lead" key; the body is required and has no default.
 */
package service.consumer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FinanceLeadRequest(
    @SerialName(value = "lead")
    val lead: service.consumer.model.FinanceLeadBody
) {
    companion object
}
