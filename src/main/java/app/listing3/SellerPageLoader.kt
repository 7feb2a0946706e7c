package app.listing3

import app.carsearch.SuspendActionLambda
import app.listing2.DeletionContinuation
import app.listing2.ListingFlowMapper
import app.search.FlowIndexSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * caseIndex selects which flow to collect for the view model; each branch pairs a flow with the
 * ListingStateCollector case that stores its result.
 */
class SellerPageLoader(
    private val viewModel: PostAdViewModel,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            // collectLatest cancels the previous action when a new user state arrives, so only the
            // newest state is fully handled.
            0 -> viewModel.userManager.stateFlow().collectLatest(SuspendActionLambda(
                actionContext = viewModel,
                callback = 2
            ))
            1 -> FlowIndexSwitch((viewModel.repository.executor.run(DeletionContinuation(viewModel.repository, 0))), 12)
                .collectLatest(ListingStateCollector(viewModel, 0))
            2 -> ListingFlowMapper(viewModel.repository.executor.run(DeletionContinuation(viewModel.repository, 1)), viewModel.repository, 2)
                .collectLatest(ListingStateCollector(viewModel, 1))
            3 -> ListingFlowMapper(viewModel.repository.executor.run(DeletionContinuation(viewModel.repository, 2)), viewModel.repository, 3)
                .collectLatest(ListingStateCollector(viewModel, 2))
            // Uses the same flow as case 3 but collects it with case 3, which keeps the current
            // selection instead of resetting cached ads.
            4 -> ListingFlowMapper(viewModel.repository.executor.run(DeletionContinuation(viewModel.repository, 2)), viewModel.repository, 3)
                .collectLatest(ListingStateCollector(viewModel, 3))
            else -> FlowIndexSwitch((viewModel.repository.executor.run(DeletionContinuation(viewModel.repository, 0))), 12)
                .collectLatest(ListingStateCollector(viewModel, 4))
        }
    }
}
