/*
 * Holds a partial update to a maintenance log in which every field is nullable and defaults to
 * null, so any subset may be given. A secondary constructor offers a shorter, six-argument form
 * for the common fields.
 */
package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dates are plain strings and no format is checked here, and the cost property is read and written
 * as maintenance_service_cost.
 */
@Serializable
data class UpdateMaintenanceLogDto(
    @SerialName("service_type")
    val serviceType: String? = null,
    @SerialName("service_type_other")
    val serviceTypeOther: String? = null,
    @SerialName("completion_status")
    val completionStatus: Boolean? = null,
    @SerialName("service_completion_date")
    val serviceCompletionDate: String? = null,
    @SerialName("maintenance_service_cost")
    val cost: Double? = null,
    @SerialName("current_kms_driven")
    val currentKmsDriven: Int? = null,
    @SerialName("next_service_due_at_km")
    val nextServiceDueAtKm: Int? = null,
    @SerialName("schedule_next_service_date")
    val scheduleNextServiceDate: String? = null
) {
    /**
     * Leaves serviceTypeOther and scheduleNextServiceDate unset (null).
     */
    constructor(
        serviceType: String?,
        completionStatus: Boolean?,
        serviceCompletionDate: String?,
        cost: Double?,
        currentKmsDriven: Int?,
        nextServiceDueAtKm: Int?
    ) : this(
        serviceType = serviceType,
        completionStatus = completionStatus,
        serviceCompletionDate = serviceCompletionDate,
        cost = cost,
        currentKmsDriven = currentKmsDriven,
        nextServiceDueAtKm = nextServiceDueAtKm,
        serviceTypeOther = null,
        scheduleNextServiceDate = null
    )
}
