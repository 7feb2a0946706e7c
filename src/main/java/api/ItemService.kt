package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import service.maintenance.model.AddMaintenanceLogRequest
import service.maintenance.model.AddUserMaintenanceCarRequest
import service.maintenance.model.MaintenanceLogsResponseDto
import service.maintenance.model.UpdateMaintenanceLogRequest
import service.maintenance.model.UpdateUserMaintenanceCarRequest
import service.maintenance.model.UserMaintenanceCarResponseDto

/**
 * The maintenance API on the country's main API host (ProviderFactory id 6); the service of
 * app.search.repository.ApiSearchRepository, the maintenance repository. Logs are answered under
 * "maintenance_logs" and sent under "maintenance_log".
 */
interface ItemService {
    /** The user's maintenance logs, which MaintenanceViewModel lists as services once expanded. */
    @GET("maintenance_logs")
    suspend fun getMaintenanceLogs(): Response<MaintenanceLogsResponseDto>

    /** One page of the logs of the car [carId] (user_maintenance_car_id, as each log names its car). */
    @GET("maintenance_logs")
    suspend fun getMaintenanceLogs(@Query("user_maintenance_car_id") carId: Int, @Query("page") page: Int): Response<MaintenanceLogsResponseDto>

    /** The car [carId] with its summary (nearest service, count of services), under "user_maintenance_car". */
    @GET("user_maintenance_cars/{id}")
    suspend fun getUserMaintenanceCar(@Path("id") carId: Int): Response<UserMaintenanceCarResponseDto>

    /** A partial update of the log [logId] (mark done: date, cost, kilometres). */
    @PUT("maintenance_logs/{id}")
    suspend fun updateMaintenanceLog(@Path("id") logId: Int, @Body request: UpdateMaintenanceLogRequest): Response<MaintenanceLogsResponseDto>

    /** Removes the log [logId] (on the log's path, as its update; answered as an update is). */
    @DELETE("maintenance_logs/{id}")
    suspend fun deleteMaintenanceLog(@Path("id") logId: Int): Response<MaintenanceLogsResponseDto>

    /** Adds a log (sent under "maintenance_log"); answered as an update is. */
    @POST("maintenance_logs")
    suspend fun addMaintenanceLog(@Body request: AddMaintenanceLogRequest): Response<MaintenanceLogsResponseDto>

    /** Adds a car to the user's maintenance cars (sent under "user_maintenance_car"); the saved car comes back as getUserMaintenanceCar's. */
    @POST("user_maintenance_cars")
    suspend fun addUserMaintenanceCar(@Body request: AddUserMaintenanceCarRequest): Response<UserMaintenanceCarResponseDto>

    /** Updates the car [carId] (sent under "user_maintenance_car"); the saved car comes back as getUserMaintenanceCar's. */
    @PUT("user_maintenance_cars/{id}")
    suspend fun updateUserMaintenanceCar(@Path("id") carId: Int, @Body request: UpdateUserMaintenanceCarRequest): Response<UserMaintenanceCarResponseDto>
}
