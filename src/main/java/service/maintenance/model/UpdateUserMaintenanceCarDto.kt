/*
 * Carries a partial car update: seven nullable Int fields, each sent under a snake_case key, where
 * null means not supplied. Its serializer leaves null fields out of the output. Its seen0
 * constructor takes the decoder's bitmask, one bit per field, from 0x1 for kmsDriven to 0x40 for
 * locationId.
 */
package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = UpdateUserMaintenanceCarDtoSerializer::class)
data class UpdateUserMaintenanceCarDto(
    @SerialName("kms_driven")
    val kmsDriven: Int? = null,
    @SerialName("avg_daily_kms")
    val avgDailyKms: Int? = null,
    @SerialName("make_id")
    val makeId: Int? = null,
    @SerialName("model_id")
    val modelId: Int? = null,
    val year: Int? = null,
    @SerialName("variant_id")
    val variantId: Int? = null,
    @SerialName("location_id")
    val locationId: Int? = null,
) {
    // Used by the serializer; a field whose bit is not set in seen0 stays null.
    constructor(
        seen0: Int,
        kmsDriven: Int?,
        avgDailyKms: Int?,
        makeId: Int?,
        modelId: Int?,
        year: Int?,
        variantId: Int?,
        locationId: Int?,
    ) : this(
        kmsDriven = if ((seen0 and 0x1) == 0) null else kmsDriven,
        avgDailyKms = if ((seen0 and 0x2) == 0) null else avgDailyKms,
        makeId = if ((seen0 and 0x4) == 0) null else makeId,
        modelId = if ((seen0 and 0x8) == 0) null else modelId,
        year = if ((seen0 and 0x10) == 0) null else year,
        variantId = if ((seen0 and 0x20) == 0) null else variantId,
        locationId = if ((seen0 and 0x40) == 0) null else locationId,
    )

    /**
     * The plugin adds serializer() to this companion; it returns
     * UpdateUserMaintenanceCarDtoSerializer and is how the request serializer reaches it.
     */
    companion object
}
