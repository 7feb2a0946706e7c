package app.ads.ui

import app.garteria.retryWhenOnline
import app.listings.FetchRecordCoroutine
import app.listings.BoxResponse
import app.listings.ListingMapper
import app.listings.MemberReportStats
import app.listings.ReportJob
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Runs one loading job in the view model's scope, chosen by switchId; the scope argument itself is
 * not used.
 */
class OfferDetailLoader(
    val viewModel: OfferDetailViewModel,
    val agencySlug: String?,
    val switchId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (switchId) {
            0 -> {
                val repository = viewModel.offerRepository
                val countryCode = viewModel.deepLinkCountryCode
                // Branch 0 requires a non-null agencySlug and throws otherwise.
                val slug = agencySlug!!
                val records = repository.serviceExecutor.executeAsFlow(
                    FetchRecordCoroutine(1, countryCode, slug, repository)
                )
                val loadingFlow = viewModel.loadingFlow
                // The aggregation's answer as the number of conditions (new, used) that the
                // agency's listings cover (CollectionUtils mode 22, as a plain lambda).
                records.collect { result ->
                    loadingFlow.value = when (result) {
                        Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> Success((result.data as JsonObject)["aggregations"]?.jsonObject?.get("agg_field")?.jsonObject?.get("buckets")?.jsonArray?.size ?: 0)
                    }
                }
            }
            else -> {
                val modelState = viewModel.modelState
                // Nothing is loaded until both the year and a make slug are known, so the
                // fallbacks below never apply here.
                if (modelState.value.year != null) {
                    val vehicleMake = modelState.value.vehicleMake
                    if (vehicleMake?.slug != null) {
                        val repository = viewModel.offerRepository
                        val year = modelState.value.year ?: 2020
                        val makeName = modelState.value.vehicleMake?.slug ?: ""
                        val statusFlow = repository.connectedState
                        val trigger = repository.isLoadingReport
                        val latest = flow { trigger.collect(ListingMapper(this, repository, 4)) }
                            .transformLatest { ReportJob(year, agencySlug, makeName, repository)(this, it) }
                        val mapper: suspend (Boolean, Any?) -> Any? =
                            { online, result -> (result as Result<*>).also { retryWhenOnline(online, trigger, it) } }
                        // The make-and-year price figures go to the view model's sectionState
                        // (StateCollector 2, as a plain lambda).
                        val collector = FlowCollector<Any?> { viewModel.sectionState.value = it as Result<BoxResponse<MemberReportStats>> }
                        // Each emission combines the current load state, the latest year and make
                        // query result and the mapper, and the result is pushed into the view
                        // model through the collector.
                        combine(statusFlow, latest, mapper).collect(collector)
                    }
                }
            }
        }
    }

}
