package app.garteria

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Starts a new request flow each time a trigger value arrives; the value itself is not used.
 */
internal class GarteRiaFlowLambda(
    private val kind: Int,
    private val repository: ConfigHolder,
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
                repository.refreshRequestCount += 1
                val flow = repository.requestFlows.create { repository.fetchProfile() }
                collector.emitAll(flow)
            }
            else -> {
                repository.reloadRequestCount += 1
                val flow = repository.requestFlows.create { repository.fetchProfileSettings() }
                collector.emitAll(flow)
            }
        }
    }
}
