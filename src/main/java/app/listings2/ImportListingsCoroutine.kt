/*
 * Wraps one batch of listing requests as a suspend function that, when invoked, sends the batch
 * through the importer's service and returns the raw response.
 */
package app.listings2

import retrofit2.Response
import solvelor.domain.model.SolvelorRequest

class ImportListingsCoroutine(
    private val importer: ListingImporter,
    private val listings: ArrayList<SolvelorRequest>
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> {
        val service = importer.solvelorServiceFactory.service
        return service.importListings(listings)
    }
}
