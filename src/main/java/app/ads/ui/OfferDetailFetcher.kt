package app.ads.ui

import app.garteria.retryWhenOnline
import app.listings.FetchStateJob
import app.listings.FlowCollectCoroutine
import app.listings.ListingFetchJob
import app.listings.ListingMapper
import app.listings.SearchHitMapper
import app.listing.ListingModel
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Runs one of three listing loads in the view model's scope, chosen by kind: 0 for the listings in
 * the same budget (the header state), 1 for the listing record, and anything else for related
 * listings. Each trigger lets values through while its request count allows (ListingMapper's
 * guards), and a failure seen online flips the trigger to ask again.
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
                // The listing's price is the budget searched around; without one it is 0.
                val price = viewModel.modelState.value.price ?: 0L
                // A listing id that is not numeric becomes 0 instead of failing.
                val id = listingId.toIntOrNull() ?: 0
                val statusFlow = repository.connectedState
                val trigger = repository.isLoadingPrice
                val latest = flow { trigger.collect(ListingMapper(this, repository, 1)) }
                    .transformLatest { FlowCollectCoroutine(id, price, countryCode, repository)(this, it as Boolean) }
                val mapper: suspend (Boolean, Any?) -> Result<*> =
                    { online, result -> (result as Result<*>).also { retryWhenOnline(online, trigger, it) } }
                val headerState = viewModel.headerState
                val collector = SearchHitMapper(headerState, repository, price)
                combine(statusFlow, latest, mapper).collect(collector)
            }
            1 -> {
                val repository = viewModel.offerRepository
                val id = listingId
                val code = countryCode
                // The record, asked through the search trigger and again when a failure is seen
                // online, as a cached listing's record is (selectListing); each result once.
                val trigger = repository.isLoadingSearch
                val records = flow { trigger.collect(ListingMapper(this, repository, 2)) }
                    .transformLatest { FetchStateJob(0, code, id, repository)(this, it) }
                val mapped = combine(repository.connectedState, records) { online, result -> (result as Result<*>).also { retryWhenOnline(online, trigger, it) } }
                    .distinctUntilChanged()
                // A failure of the mapped record flow is emitted as an Error, and each value is
                // written to the model (ModelUpdate, as a plain lambda) with the same country code
                // and id: loading shows while it loads; a record is published as selectListing
                // publishes a cached one, and the follow-up loads of a cached listing start.
                val guarded = mapped.catch { emit(Error(it)) }
                guarded.collect { result ->
                    viewModel.isLoading.value = result is Loading
                    if (result is Success<*>) {
                        val model = result.data as ListingModel
                        viewModel.modelState.value = model
                        viewModel.publishGroupedItems(model.dynamicFields)
                        viewModel.trackPageView(model)
                        viewModel.viewModelScope.launch(block = OfferDetailLoader(viewModel, code, 1))
                        viewModel.trackContactMetrics(code)
                        viewModel.viewModelScope.launch(block = OfferDetailFetcher(viewModel, id, code, 2))
                        viewModel.viewModelScope.launch(block = OfferDetailFetcher(viewModel, id, code, 0))
                    }
                }
            }
            else -> {
                val modelState = viewModel.modelState
                val repository = viewModel.offerRepository
                // Missing model or make slugs become empty strings and a missing year becomes
                // 2025, so the related query still runs with partial data.
                val modelName = modelState.value.vehicleModel?.slug ?: ""
                val makeName = modelState.value.vehicleMake?.slug ?: ""
                val year = modelState.value.year ?: 2025
                val id = listingId.toIntOrNull() ?: 0
                val statusFlow = repository.connectedState
                val trigger = repository.isLoadingListing
                // The job's query (MakeModelJsonBlock) puts its fourth argument under make.slug and its fifth under model.slug.
                val latest = flow { trigger.collect(ListingMapper(this, repository, 7)) }
                    .transformLatest { ListingFetchJob(id, year, countryCode, makeName, modelName, repository)(this, it) }
                val mapper: suspend (Boolean, Any?) -> Any? =
                    { online, result -> (result as Result<*>).also { retryWhenOnline(online, trigger, it) } }
                // The related listings go to the view model's ratingState (StateCollector 4, as a
                // plain lambda).
                val stateCollector = FlowCollector<Any?> { viewModel.ratingState.value = it as Result<List<ListingModel>> }
                val collector = ListingMapper(stateCollector, repository, 8)
                // Results pass through ListingMapper's related-listings mapping before
                // StateCollector updates the view model.
                combine(statusFlow, latest, mapper).collect(collector)
            }
        }
    }

}
