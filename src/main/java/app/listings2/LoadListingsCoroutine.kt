/*
 * Uploads stored metrics and then clears them. The type value 0 selects leads and any other value
 * selects impressions. The stored rows are mapped into SolvelorRequest objects, wrapped in
 * ImportListingsCoroutine and passed to the importer's ApiCaller. Exactly the rows that were read
 * are deleted, and only when the call yields a non-null first result. Errors are swallowed, so on
 * failure the rows remain stored for a later run.
 */
package app.listings2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import app.metrics2.SolvelorImpressionEntity
import app.metrics2.SolvelorLeadEntity
import solvelor.domain.model.SolvelorRequest

class LoadListingsCoroutine(
    private val importer: ListingImporter,
    private val type: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val database = importer.database
        // A type of 0 reads leads, and any other value reads impressions.
        val returnedData: List<Any> = if (type == 0) {
            database.getLeads()
        } else {
            database.getImpressions()
        }
        val batch = ArrayList<SolvelorRequest>()
        if (type == 0) {
            // This unchecked cast holds because the same type test chose getLeads above.
            val leads = returnedData as List<SolvelorLeadEntity>
            batch.addAll(leads.map {
                SolvelorRequest(
                    clientDeviceId = it.clientDeviceId,
                    clientUserExternalId = it.clientUserExternalId,
                    clientSessionId = it.clientSessionId,
                    adSource = it.adSource,
                    adType = it.adType,
                    adExternalId = it.adExternalId?.toString() ?: "",
                    adProduct = it.adProduct ?: "",
                    appType = it.appType,
                    metricEntity = it.metricEntity.name.lowercase(),
                    metricSource = it.metricSource.name.lowercase(),
                    metricAction = it.metricAction.name.lowercase(),
                    googleClientId = it.googleClientId,
                    userExternalId = it.userExternalId,
                    userName = it.userName,
                    userEmailAddress = it.userEmailAddress,
                    userPhoneNumber = it.userPhoneNumber
                )
            })
        } else {
            // Impression rows carry no user details, so the user fields are not set on these
            // requests.
            val impressions = returnedData as List<SolvelorImpressionEntity>
            batch.addAll(impressions.map {
                SolvelorRequest(
                    clientDeviceId = it.clientDeviceId,
                    clientUserExternalId = it.clientUserExternalId,
                    clientSessionId = it.clientSessionId,
                    adSource = it.adSource,
                    adType = it.adType,
                    adExternalId = it.adExternalId?.toString() ?: "",
                    adProduct = it.adProduct ?: "",
                    appType = it.appType,
                    metricEntity = it.metricEntity.name.lowercase(),
                    metricSource = it.metricSource.name.lowercase(),
                    metricAction = it.metricAction.name.lowercase(),
                    googleClientId = it.googleClientId
                )
            })
        }
        // The empty check comes after mapping, and no request is made when nothing is stored.
        if (returnedData.isEmpty()) {
            return
        }
        val onStart = ImportListingsCoroutine(importer, batch)
        // The empty catch ends the flow on any error, so firstOrNull returns null and no rows are
        // deleted.
        val result = importer.serviceExecutor.observeRequest(onStart)
            .catch { }
            .firstOrNull()
        // Stored entries are only removed once the batch was sent
        if (result != null) {
            // Only the list read at the start is deleted, so rows inserted during the upload stay
            // for the next run.
            if (type == 0) {
                database.deleteLeads(returnedData as List<SolvelorLeadEntity>)
            } else {
                database.deleteImpressions(returnedData as List<SolvelorImpressionEntity>)
            }
        }
    }
}
