package app.garteria

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Starts a new request flow each time a trigger value arrives; the value itself is not used.
 */
internal class GarteRiaFlowLambda(
    private val kind: Int,
    private val repository: SearchRepository,
) {
    /**
     * The trigger value is ignored; kind 0 fetches the latest new cars and any other kind runs the
     * home's listing multi search.
     */
    suspend fun invoke(collector: FlowCollector<Any?>, value: Boolean) {
        when (kind) {
            0 -> {
                // The counter is bumped before the flow is created, so it counts every trigger,
                // not every successful request.
                repository.latestCarsLevel += 1
                val flow = repository.serviceExecutor.executeAsFlow { repository.consumerService.getLatestNewCars() }
                collector.emitAll(flow)
            }
            else -> {
                repository.searchLevel += 1
                val flow = repository.serviceExecutor.executeAsFlow { MultiSearchLambda(repository)() }
                collector.emitAll(flow)
            }
        }
    }
}
