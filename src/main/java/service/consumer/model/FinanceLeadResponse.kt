/*
 * Reads only an optional "id", which stays null when the key is absent.
 */
package service.consumer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FinanceLeadResponse(
    @SerialName(value = "id")
    val id: Int? = null
) {
    companion object
}
