package app.tasks

import app.ads.ui.OfferDetailViewModel
import app.coroutines.ResponseMapper
import app.listings.BoxResponse
import app.listings.ListingQueryWriter
import app.listings.MemberReportStats
import app.listings.SlugJsonBlock
import app.listings.priceStatsQuery
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * The detail page's make-model-and-year price figures: the "stats" of the prices of the listings
 * of that make, model and year in the country's listings index, read into the view model's
 * contactState (Loading, then the answer as a Result of BoxResponse<MemberReportStats>).
 * [completion] is the suspend lambda's continuation, null here: the launch supplies its own.
 */
class ContactMetricsJob(
    private val viewModel: OfferDetailViewModel,
    private val modelSlug: String,
    private val makeSlug: String,
    private val year: Int,
    private val countryCode: String?,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.offerRepository
        val query = priceStatsQuery(SlugJsonBlock(makeSlug, 1), SlugJsonBlock(modelSlug, 3), ListingQueryWriter(year, 9))
        repository.serviceExecutor.executeAsFlow { repository.searchServiceFactory.let { it.createService(countryCode).search(it.indexFor(countryCode), query) } }
            .collect(ResponseMapper(FlowCollector { viewModel.contactState.value = it as Result<BoxResponse<MemberReportStats>> }, 23))
    }
}
