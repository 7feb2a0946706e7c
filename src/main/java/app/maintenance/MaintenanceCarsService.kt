package app.maintenance

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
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

    /**
     * Removes the car [carId] with its services (app.dispatch2.MaintenanceEffectLambda kind 0's
     * request by the car's id; the path is the car's own, where api.ItemService reads and updates
     * it); its answer is read as this list's (SuspendDispatcher kind 9), and only its success counts.
     */
    @DELETE("user_maintenance_cars/{id}")
    suspend fun deleteUserMaintenanceCar(@Path("id") carId: Int): Response<UserMaintenanceCarsResponseDto>
}
