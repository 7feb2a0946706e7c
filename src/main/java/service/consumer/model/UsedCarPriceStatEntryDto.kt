package service.consumer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = UsedCarPriceStatEntryDtoSerializer::class)
data class UsedCarPriceStatEntryDto(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("avg_price")
    val avgPrice: Long? = null,
    @SerialName("month")
    val month: String? = null
) {
    // Used by the serializer; fields whose bit in seen is unset stay null.
    constructor(seen: Int, id: Int?, avgPrice: Long?, month: String?) : this(
        if ((seen and 1) == 0) null else id,
        if ((seen and 2) == 0) null else avgPrice,
        if ((seen and 4) == 0) null else month
    )

    companion object
}
