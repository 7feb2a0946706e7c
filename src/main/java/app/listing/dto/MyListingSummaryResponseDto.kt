/*
 * Holds a listing summary, a status-and-disposition list and a success flag, all null unless
 * present.
 */
package app.listing.dto

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = MyListingSummaryResponseDtoSerializer::class)
data class MyListingSummaryResponseDto(
    val summary: ListingSummary? = null,
    @SerialName("statuses_and_dispositions") val statusesAndDispositions: List<StatusAndDisposition>? = null,
    val success: Boolean? = null
) {
    companion object {
        /** Serializer of the statuses_and_dispositions list (element index 1), built on first use. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(StatusAndDisposition.serializer()) },
            null,
        )
    }
}
