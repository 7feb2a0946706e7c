package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import service.maintenance.model.MaintenanceLogsResponseDto
import service.maintenance.model.UpdateMaintenanceLogRequest

/**
 * The maintenance API on the country's main API host (ProviderFactory id 6); the service of
 * app.search.repository.ApiSearchRepository, the maintenance repository. Logs are answered under
 * "maintenance_logs" and sent under "maintenance_log".
 */
interface ItemService {
    /** The user's maintenance logs, which MaintenanceViewModel lists as services once expanded. */
    @GET("maintenance_logs")
    suspend fun getMaintenanceLogs(): Response<MaintenanceLogsResponseDto>

    /** A partial update of the log [logId] (mark done: date, cost, kilometres). */
    @PUT("maintenance_logs/{id}")
    suspend fun updateMaintenanceLog(@Path("id") logId: Int, @Body request: UpdateMaintenanceLogRequest): Response<MaintenanceLogsResponseDto>
}
