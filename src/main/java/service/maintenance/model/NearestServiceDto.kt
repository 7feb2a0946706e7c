/*
 * Holds one maintenance service record decoded from JSON, mapping snake_case keys to shorter
 * property names such as carId and cost; dates stay raw strings.
 */
package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only scheduleNextServiceDate lacks a default, so under default Json settings an object missing
 * that key fails to decode, though an explicit null is accepted.
 */
@Serializable
data class NearestServiceDto(
    val id: Int? = null,
    @SerialName("user_maintenance_car_id") val carId: Int? = null,
    @SerialName("service_type") val serviceType: String? = null,
    @SerialName("service_type_other") val serviceTypeOther: String? = null,
    @SerialName("completion_status") val completionStatus: Boolean? = null,
    @SerialName("service_completion_date") val serviceCompletionDate: String? = null,
    @SerialName("maintenance_service_cost") val cost: Double? = null,
    @SerialName("current_kms_driven") val currentKmsDriven: Int? = null,
    @SerialName("next_service_due_at_km") val nextServiceDueAtKm: Int? = null,
    @SerialName("schedule_next_service_date") val scheduleNextServiceDate: String?
)
