package api

import data.maintenance.MaintenanceService
import retrofit2.Response
import retrofit2.http.GET

/**
 * The maintenance API on the country's main API host (ProviderFactory id 6); the service of
 * app.search.repository.ApiSearchRepository, the maintenance repository.
 */
interface ItemService {
    /** The maintenance services that MaintenanceViewModel lists once expanded. */
    @GET("maintenance_services")
    suspend fun getMaintenanceServices(): Response<List<MaintenanceService>>
}
