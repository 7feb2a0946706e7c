package app.imports

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import solvelor.domain.model.SolvelorRequest

/**
 * The import (Solvelor) service of the country, on its own import host: it takes the stored
 * listing impressions and leads in batches.
 */
interface ImportApi {
    /** Sends one batch of stored impressions or leads; a 2xx reply means the server took them all. */
    @POST("metrics")
    suspend fun importListings(@Body requests: List<SolvelorRequest>): Response<Unit>
}
