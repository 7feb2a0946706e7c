/*
 * Runs one long-lived collection picked by caseIndex and suspends until that flow completes. Case
 * 0 watches getBalance() on userManager. The others execute a repository call through
 * executor.executeAsFlow, pass it through ListingFlowMapper with a call-specific index and hand
 * each Result to a new ListingStateCollector case. The pairings are 1 deletion to 0, 2 items to 1,
 * 3 status to 2, 4 status to 3, and any other value deletion to 4.
 */
package app.listing3

import app.listing2.ListingFlowMapper
import app.listing2.deletionCall
import app.listing2.itemsCall
import app.listing2.statusCall
import app.mylisting2.MyListingUiState
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SellerPageLoader(
    private val viewModel: PostAdViewModel,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            // collectLatest cancels the previous action when a new user state arrives, so only the
            // newest state is fully handled.
            // A signed-out user gets a fresh state, so no other user's listings stay on screen.
            0 -> viewModel.userManager.getBalance().collectLatest { loggedIn ->
                if (!loggedIn) viewModel.setState(MyListingUiState())
            }
            1 -> ListingFlowMapper(viewModel.repository.executor.executeAsFlow(viewModel.repository.deletionCall()), viewModel.repository, 0)
                .collectLatest { ListingStateCollector(viewModel, 0)(it as Result<*>) }
            2 -> ListingFlowMapper(viewModel.repository.executor.executeAsFlow(viewModel.repository.itemsCall()), viewModel.repository, 2)
                .collectLatest { ListingStateCollector(viewModel, 1)(it as Result<*>) }
            3 -> ListingFlowMapper(viewModel.repository.executor.executeAsFlow(viewModel.repository.statusCall()), viewModel.repository, 3)
                .collectLatest { ListingStateCollector(viewModel, 2)(it as Result<*>) }
            // Uses the same call and mapper index as case 3, but collector case 3 keeps the
            // current selection and cached ads instead of replacing them.
            4 -> ListingFlowMapper(viewModel.repository.executor.executeAsFlow(viewModel.repository.statusCall()), viewModel.repository, 3)
                .collectLatest { ListingStateCollector(viewModel, 3)(it as Result<*>) }
            else -> ListingFlowMapper(viewModel.repository.executor.executeAsFlow(viewModel.repository.deletionCall()), viewModel.repository, 0)
                .collectLatest { ListingStateCollector(viewModel, 4)(it as Result<*>) }
        }
    }
}
