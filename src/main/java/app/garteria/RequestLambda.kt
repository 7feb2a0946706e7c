package app.garteria

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class RequestLambda(
    private val query: String,
    private val owner: SearchRepository,
) {
    // Each incoming value restarts the sync flow for the query and forwards all of its emissions.
    suspend operator fun invoke(flow: FlowCollector<Any?>, value: Boolean) {
        val job = kotlinx.coroutines.flow.flow { GarteRiaSyncJob(owner, query).syncNews(this) }
        flow.emitAll(job)
    }
}
