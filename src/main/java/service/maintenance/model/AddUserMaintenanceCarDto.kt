/*
 * Holds a user's car identifiers, year and mileage figures, each under a snake_case JSON key.
 */
package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable fields have no defaults, so every argument must still be supplied when
 * constructing.
 */
@Serializable
data class AddUserMaintenanceCarDto(
    @SerialName("make_id")
    val makeId: Int,
    @SerialName("model_id")
    val modelId: Int,
    @SerialName("year")
    val year: Int,
    @SerialName("variant_id")
    val variantId: Int?,
    @SerialName("kms_driven")
    val kmsDriven: Int,
    @SerialName("avg_daily_kms")
    val avgDailyKms: Int?,
    @SerialName("location_id")
    val locationId: Int?
)
