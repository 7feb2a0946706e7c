/*
 * Stores listing metrics locally for later upload. recordListings launches work on the given scope
 * and dispatcher, and writes either one lead row per listing or a batch of impression rows through
 * MetricDao. Both paths read the device, session and Google client ids from AppConstants and the
 * first emitted user from preferences, which must be an AppPreferences or the cast throws. The
 * rows stay in the database until LoadListingsCoroutine reads them, sends them and deletes them.
 */
package app.listings2

import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import app.catalog.db.MetricDao
import app.dto.Tagged
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.listing.ListingModel
import app.metrics2.SolvelorImpressionEntity
import app.metrics2.SolvelorLeadEntity
import core.network.error.ApiCaller
import app.core.AppConstants
import app.core.AppPreferences
import services.OvationServiceFactory
import java.util.UUID

class ListingImporter(
    val solvelorServiceFactory: OvationServiceFactory,
    val serviceExecutor: ApiCaller,
    val appConstants: AppConstants,
    val preferenceManager: Tagged,
    val database: MetricDao,
    val dispatcher: CoroutineDispatcher,
    val scope: CoroutineScope
) {

    fun recordListings(
        listings: List<ListingModel>,
        actionEnum: MetricActionEnum,
        sourceEnum: MetricSourceEnum,
        entityEnum: MetricEntityEnum,
        usage: String?
    ) {
        // The call returns at once, without waiting for the rows to be written.
        scope.launch(dispatcher) {
            // Any action other than LEAD goes to saveViews, which labels every row VIEW whatever
            // action was passed.
            if (actionEnum == MetricActionEnum.LEAD) {
                // Leads are inserted one at a time, and each one looks up the user again.
                listings.forEach { saveLead(it, sourceEnum, entityEnum) }
            } else {
                saveViews(listings, sourceEnum, entityEnum)
            }
        }
    }

    suspend fun saveLead(
        listing: ListingModel, origin: MetricSourceEnum, category: MetricEntityEnum
    ) {
        val clientDeviceId = appConstants.deviceId
        val clientSessionId = appConstants.clientSessionId
        val googleClientId = appConstants.googleClientId
        val actionEnum = MetricActionEnum.LEAD
        // first() suspends until the preferences flow emits, and the emitted user may be null.
        val user = (preferenceManager as AppPreferences).observeData().first()
        // When no user is present, the external id falls back to the device id.
        val clientUserExternalId = user?.id?.toString() ?: clientDeviceId

        val product = listing.productsInformation.firstOrNull()
        val productSlug = product?.slug
        // Each lead gets a fresh random UUID string, and the phone falls back to mobile when phone
        // is null.
        val leadEntity = SolvelorLeadEntity(
            0,
            clientSessionId,
            clientDeviceId,
            clientUserExternalId,
            googleClientId,
            "imported",
            "car",
            listing.listingId,
            productSlug,
            "mobile_android",
            listing.price,
            listing.title,
            null,
            UUID.randomUUID().toString(),
            user?.email,
            user?.id?.toString(),
            user?.name,
            user?.phone ?: user?.mobile,
            null,
            category,
            origin,
            actionEnum
        )
        database.insertLead(leadEntity)
    }

    suspend fun saveViews(
        listings: List<ListingModel>, origin: MetricSourceEnum, category: MetricEntityEnum
    ) {
        val listingViews = ArrayList<SolvelorImpressionEntity>()
        // The map builds one impression per listing and reads the user again for each listing.
        listings.map {
            val clientDeviceId = appConstants.deviceId
            val clientSessionId = appConstants.clientSessionId
            val user = (preferenceManager as AppPreferences).observeData().first()
            // Unlike saveLead, this falls back to the session id, and an empty id string also
            // triggers the fallback: a null id becomes "", which becomes clientSessionId.
            val clientUserExternalId =
                user?.id?.toString().orEmpty().ifEmpty { appConstants.clientSessionId }
            val googleClientId = appConstants.googleClientId
            val actionEnum = MetricActionEnum.VIEW
            val product = it.productsInformation.firstOrNull()
            SolvelorImpressionEntity(
                0,
                clientSessionId,
                clientDeviceId,
                clientUserExternalId,
                googleClientId,
                "imported",
                "car",
                it.listingId,
                product?.slug,
                "mobile_android",
                category,
                origin,
                actionEnum
            )
        }.also { listingViewEntities ->
            listingViews.addAll(listingViewEntities)
        }

        // All impressions go in one insert call, and an empty listings list still calls it with an
        // empty list.
        database.insertImpressions(listingViews)
    }
}
