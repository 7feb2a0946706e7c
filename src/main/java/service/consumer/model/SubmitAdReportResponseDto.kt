/*
 * Models the response to submitting an ad report: a list of ErrorObject entries, a message, a
 * complaint_id and a success flag, all nullable, with errors defaulting to an empty list. The
 * secondary constructor takes a presence mask followed by its arguments in reverse order, success
 * first. It maps bit 0x1 to errors through 0x8 to success.
 */
package service.consumer.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = SubmitAdReportResponseDtoSerializer::class)
data class SubmitAdReportResponseDto(
    @SerialName("errors")
    val errors: List<ErrorObject>? = emptyList(),
    @SerialName("message")
    val message: String? = null,
    @SerialName("complaint_id")
    val complaintId: Int? = null,
    @SerialName("success")
    val success: Boolean? = null
) {
    // Used by the serializer; fields whose bit in seen is unset take their defaults.
    constructor(seen: Int, success: Boolean?, complaintId: Int?, message: String?, errors: List<ErrorObject>?) : this(
        if ((seen and 1) == 0) emptyList() else errors,
        if ((seen and 2) == 0) null else message,
        if ((seen and 4) == 0) null else complaintId,
        if ((seen and 8) == 0) null else success
    )

    /**
     * Slot 0, for errors, holds a lazily built list serializer, and the remaining three slots are
     * null.
     */
    companion object {
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(
                    ErrorObject.serializer()
                )
            },
            null,
            null,
            null
        )
    }
}
