/*
 * One serializable page of maintenance cars, with the overall count and paging position.
 */
package data.maintenance

import kotlinx.serialization.Serializable

@Serializable
data class MaintenanceCarsResult(
    val cars: List<UserMaintenanceCar>,
    val totalCount: Int,
    val totalPages: Int,
    val currentPage: Int
)
