package app.ads.ui

import app.listings.FetchRecordCoroutine
import app.listings.FlowCollectCoroutine
import app.listings.ListingFetchJob
import app.listings.ListingLookupQuery
import app.listings.ListingMapper
import app.search.ResultCollector
import app.listings.SearchHitMapper
import app.tasks.ModelUpdate
import app.ui2.CollectContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

/**
 * Runs one of three listing loads in the view model's scope, chosen by kind: 0 for the header, 1
 * for the listing record, and anything else for related listings.
 */
class OfferDetailFetcher(
    val viewModel: OfferDetailViewModel,
    val listingId: String,
    val countryCode: String?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val repository = viewModel.offerRepository
                val sellerId = viewModel.modelState.value.sellerId ?: 0L
                // A listing id that is not numeric becomes 0 instead of failing.
                val id = listingId.toIntOrNull() ?: 0
                val statusFlow = repository.loadState
                val trigger = repository.detailTrigger
                val latest = FlowCollectCoroutine(trigger, repository, 1)
                    .transformLatest(ListingLookupQuery(id, sellerId, countryCode, null, repository))
                val mapper = ListingMapper(repository, null, 0)
                val headerState = viewModel.headerState
                val collector = SearchHitMapper(headerState, repository, sellerId)
                combine(statusFlow, latest, mapper).collect(collector)
            }
            1 -> {
                val repository = viewModel.offerRepository
                val id = listingId
                val code = countryCode
                val records = repository.serviceExecutor.execute(
                    FetchRecordCoroutine(0, code, id, null, repository)
                )
                val mapped = FlowCollectCoroutine(records, repository, 0)
                // The mapped record flow is wrapped before collection, and each value is written
                // to the model through ModelUpdate with the same country code and id.
                val guarded = iv.s_2(mapped, CollectContinuation(3, null))
                guarded.collect(ModelUpdate(viewModel, code, id))
            }
            else -> {
                val modelState = viewModel.modelState
                val repository = viewModel.offerRepository
                // Missing model or make names become empty strings and a missing year becomes
                // 2025, so the related query still runs with partial data.
                val modelName = modelState.value.model?.name ?: ""
                val makeName = modelState.value.make?.name ?: ""
                val year = modelState.value.year ?: 2025
                val id = listingId.toIntOrNull() ?: 0
                val statusFlow = repository.loadState
                val trigger = repository.relatedTrigger
                val latest = FlowCollectCoroutine(trigger, repository, 5)
                    .transformLatest(ListingFetchJob(id, year, countryCode, modelName, makeName, null, repository))
                val mapper = ListingMapper(repository, null, 4)
                val stateCollector = StateCollector(viewModel, 4)
                val collector = ResultCollector(stateCollector, repository, 8)
                // Results pass through ResultCollector before StateCollector updates the view
                // model.
                combine(statusFlow, latest, mapper).collect(collector)
            }
        }
    }

}
