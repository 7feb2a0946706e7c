package app.garteria

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Starts a new request flow each time a trigger value arrives; the value itself is not used.
 */
internal class GarteRiaFlowLambda(
    private val kind: Int,
    private val repository: GarteRiaRepository,
) {
    /**
     * The trigger value is ignored; kind 0 fetches the profile and any other kind fetches profile
     * settings.
     */
    suspend fun invoke(collector: FlowCollector<Any?>, value: Boolean) {
        when (kind) {
            0 -> {
                // The counter is bumped before the flow is created, so it counts every trigger,
                // not every successful request.
                repository.latestCarsLevel += 1
                val flow = repository.serviceExecutor.observeRequest { repository.fetchProfile() }
                collector.emitAll(flow)
            }
            else -> {
                repository.agenciesLevel += 1
                val flow = repository.serviceExecutor.observeRequest { repository.fetchProfileSettings() }
                collector.emitAll(flow)
            }
        }
    }
}
