package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserMaintenanceCarDto(
    val id: Int? = null,
    val make: ConfigHolder? = null,
    val model: ConfigHolder? = null,
    @SerialName("manual_make_model")
    val manualMakeModel: String? = null,
    val year: Int? = null,
    val variant: ConfigHolder? = null,
    @SerialName("kms_driven")
    val kmsDriven: Int? = null,
    @SerialName("avg_daily_kms")
    val avgDailyKms: Int? = null,
    val location: ResultListener? = null,
    @SerialName("total_services_count")
    val totalServicesCount: Int? = null,
    @SerialName("nearest_service")
    val nearestService: LoadingIndicator? = null
)
