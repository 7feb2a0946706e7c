package app.maintenance

import retrofit2.Response
import retrofit2.http.GET
import service.maintenance.model.UserMaintenanceCarsResponseDto

/**
 * The list of the user's maintenance cars on the country's main API host, the collection whose
 * members api.ItemService reads, adds and updates under "user_maintenance_cars" (the path is
 * inferred from those calls); the answer is UserMaintenanceCarsResponseDto, the cars under
 * "user_maintenance_cars" with their pagination, which SuspendDispatcher kind 13 turns into a
 * MaintenanceCarsResult.
 */
interface MaintenanceCarsService {
    @GET("user_maintenance_cars")
    suspend fun getUserMaintenanceCars(): Response<UserMaintenanceCarsResponseDto>
}
