package app.listing.dto

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Entries are contextual Any, so decoding needs a serializer registered in the module.
 */
@Serializable
data class MyListingSummaryResponseDto(
    val summary: ListingSummary? = null,
    @SerialName("statuses_and_dispositions") val statusesAndDispositions: List<@Contextual Any?>? = null,
    val success: Boolean? = null
)
