/*
 * Describes one user's car for maintenance tracking: make, model and variant labels or a free-text
 * make and model, year, mileage, location, total service count and the nearest service.
 */
package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case JSON keys to these properties, and null defaults let absent keys
 * decode as null.
 */
@Serializable
data class UserMaintenanceCarDto(
    val id: Int? = null,
    val make: NameLabelDto? = null,
    val model: NameLabelDto? = null,
    @SerialName("manual_make_model")
    val manualMakeModel: String? = null,
    val year: Int? = null,
    val variant: NameLabelDto? = null,
    @SerialName("kms_driven")
    val kmsDriven: Int? = null,
    @SerialName("avg_daily_kms")
    val avgDailyKms: Int? = null,
    val location: LocationDto? = null,
    @SerialName("total_services_count")
    val totalServicesCount: Int? = null,
    @SerialName("nearest_service")
    val nearestService: NearestServiceDto? = null
)
