package app.listings3

import app.catalog.ChoreographerSuspendLambda
import app.catalog.CoroutineFlowAdapter
import app.catalog.ExceptionHandlerSuspendLambda
import app.catalog.db.LocationDao
import app.catalog.db.LocationQuery
import app.catalog.db.TopLocationsQuery
import app.db.FocusHelper
import app.dto.ListingActions
import app.flow.FlowPipe
import app.result.Result
import app.result.Success
import app.storage.AnalyticsEvents
import app.utils.ResultUtils

class ListingRepository(
    val api: LocationDao,
    val userManager: ListingActions
) {
    /**
     * Mode 0 of LocationQuery; the result is always wrapped in Success, so query errors surface as
     * exceptions, not failures.
     */
    suspend fun searchAds(query: String): Result<List<CampaignModel>> {
        return Success(FocusHelper.execute(api.database, LocationQuery(query, api, 0), true, false).map {
            AnalyticsEvents.toCampaignModel(
                it,
                userManager.getKey()
            )
        })
    }

    /**
     * Same query as searchAds but with mode 1; an empty match gives Success with an empty list.
     */
    suspend fun searchSellers(query: String): Result<List<CampaignModel>> {
        return Success(FocusHelper.execute(api.database, LocationQuery(query, api, 1), true, false).map {
            AnalyticsEvents.toCampaignModel(
                it,
                userManager.getKey()
            )
        })
    }

    /**
     * Mode 3 looks up by id; a null row yields null instead of a model.
     */
    suspend fun fetchAdById(adId: String): CampaignModel? {
        return FocusHelper.execute(api.database, LocationQuery(adId, api, 3), true, false)?.let {
            AnalyticsEvents.toCampaignModel(
                it,
                userManager.getKey()
            )
        }
    }

    // Re-queries whenever the "location" table changes
    fun observeLocation() = FlowPipe(
        FlowPipe(
            CoroutineFlowAdapter(
                MappingFlow(
                    ResultUtils.createFlow(api.database, false, arrayOf("location"), TopLocationsQuery(api, 1)),
                    this,
                    1
                ),
                15
            ),
            ChoreographerSuspendLambda(2, 10, null)
        ),
        ExceptionHandlerSuspendLambda(3, 9, null)
    )

    /**
     * Mode 0 of TopLocationsQuery, while observeLocation uses mode 1 of the same query.
     */
    suspend fun fetchAllAds(): Result<List<CampaignModel>> {
        return Success(
            FocusHelper.execute(api.database, TopLocationsQuery(api, 0), true, false)
                .map { AnalyticsEvents.toCampaignModel(it, userManager.getKey()) })
    }
}
