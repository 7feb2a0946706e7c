/*
 * Holds one maintenance record for a car: service type, completion state and date, cost, odometer
 * readings and the next due service.
 */
package service.maintenance.model

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding use the named custom serializer instead of the generated one.
 */
@Serializable(with = MaintenanceLogDtoSerializer::class)
data class MaintenanceLogDto(
    val carId: Int,
    val serviceType: String,
    val serviceTypeOther: String?,
    val completionStatus: Boolean,
    val serviceCompletionDate: String?,
    val cost: Double?,
    val currentKmsDriven: Int,
    val nextServiceDueAtKm: Int?,
    val scheduleNextServiceDate: String?
)
