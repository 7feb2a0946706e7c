package app.search.repository

import api.ItemService
import app.builder.RequestBuilder
import app.result.Result
import core.network.error.ApiCaller
import data.maintenance.MaintenanceService
import kotlinx.serialization.json.Json

class ApiSearchRepository(
    val apiService: ItemService,
    val serviceExecutor: ApiCaller
) : RequestBuilder {

    /**
     * The lazy value is computed on first access only and then reused by this repository
     * instance.
     */
    val lazyValue = lazy { Json { ignoreUnknownKeys = true } }

    /** One call of the maintenance services; offline or a failed call gives an Error. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getMaintenanceServices(): Result<List<MaintenanceService>> =
        serviceExecutor.execute { apiService.getMaintenanceServices() } as Result<List<MaintenanceService>>
}
