/*
 * Runs one SearchRequestJob through the repository's executor and forwards every Result it emits
 * to the given collector; the Boolean argument is never read.
 */
package app.listings

import app.result.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlowCollectCoroutine(
    private val    num: Int,
    private val    targetValue: Long,
    private val index: String?,
    private val    repo: SearchRepository,
) : suspend (FlowCollector<Result<Any?>>, Boolean) -> Unit {
    override suspend operator fun invoke(
        flowCollector: FlowCollector<Result<Any?>>,
        flag: Boolean,
    ) {
        // Incremented before the job starts, so a failed run still counts.
        repo.attemptCount++
        repo.serviceExecutor.executeAsFlow(
            SearchRequestJob(
                num,
                targetValue,
                index,
                repo,
            )
        ).let {
            flowCollector.emitAll(it)
        }
    }
}
