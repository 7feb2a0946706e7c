/*
 * Serializable record of one car's service, linked by carId, holding completion state, cost, the
 * odometer reading and optional next-service kilometres and date.
 */
package data.maintenance

import kotlinx.serialization.Serializable

@Serializable
data class MaintenanceService(
    val id: Int,
    val carId: Int,
    val serviceType: String,
    val serviceTypeOther: String?,
    val isCompleted: Boolean,
    val completionDate: String?,
    val cost: Double?,
    val currentKms: Int,
    val nextServiceKms: Int?,
    val nextServiceDate: String?
)
