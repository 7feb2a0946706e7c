package app.listings3

import app.catalog.ChoreographerSuspendLambda
import app.catalog.ExceptionHandlerSuspendLambda
import app.catalog.db.LocationDao
import app.catalog.db.LocationBySlugQuery
import app.catalog.db.LocationQuery
import app.catalog.db.PostableLocationQuery
import app.catalog.db.TopLocationsQuery
import app.catalog.db.TopPostableLocationsQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.dto.ListingActions
import app.location.City
import app.result.Result
import app.result.Success
import location.Location2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class ListingRepository(
    val api: LocationDao,
    val userManager: ListingActions
) {
    /**
     * LocationQuery (every location but level 1, by the locale's title); the result is always
     * wrapped in Success, so query errors surface as exceptions, not failures.
     */
    suspend fun searchAds(query: String): Result<List<Location2>> {
        return Success(performSuspending(api.__db, true, false, LocationQuery(query, api)).map {
            it.toLocation(userManager.getKey())
        })
    }

    /**
     * As searchAds, restricted to the locations open to posting (PostableLocationQuery); an empty
     * match gives Success with an empty list.
     */
    suspend fun searchSellers(query: String): Result<List<Location2>> {
        return Success(performSuspending(api.__db, true, false, PostableLocationQuery(query, api)).map {
            it.toLocation(userManager.getKey())
        })
    }

    /**
     * LocationBySlugQuery looks one up by its slug; a null row yields null instead of a model.
     */
    suspend fun fetchAdById(adId: String): Location2? {
        return performSuspending(api.__db, true, false, LocationBySlugQuery(adId, api))?.let {
            it.toLocation(userManager.getKey())
        }
    }

    // Re-queries whenever the "location" table changes
    @Suppress("UNCHECKED_CAST")
    fun observeLocation(): Flow<List<Location2>> =
        MappingFlow(
            createFlow(api.__db, false, arrayOf("location"), TopPostableLocationsQuery(api)),
            this,
            1
        ).distinctUntilChanged()
            .onStart(ChoreographerSuspendLambda(2, 10, null) as suspend FlowCollector<List<Location2>>.() -> Unit)
            .catch(ExceptionHandlerSuspendLambda(3, 9, null) as suspend FlowCollector<List<Location2>>.(Throwable) -> Unit)

    /**
     * TopLocationsQuery, while observeLocation uses its postable variant, TopPostableLocationsQuery.
     */
    suspend fun fetchAllAds(): Result<List<Location2>> {
        return Success(
            performSuspending(api.__db, true, false, TopLocationsQuery(api))
                .map { it.toLocation(userManager.getKey()) })
    }

    /** What LocationViewModel lists first: the popular locations of fetchAllAds' query, unwrapped. */
    suspend fun getPopularLocations(): List<Location2> =
        performSuspending(api.__db, true, false, TopLocationsQuery(api)).map { it.toLocation(userManager.getKey()) }

    /** Every location, ordered by its title in the user's language (searchAds' query under the user's key). */
    suspend fun getAllLocations(): List<Location2> {
        val key = userManager.getKey()
        return performSuspending(api.__db, true, false, LocationQuery(key, api)).map { it.toLocation(key) }
    }

    /**
     * The cities the car search filters on (every location but level 1, as getAllLocations lists
     * them), each by its id and its title in the user's language; read again when the table changes.
     */
    fun observeCities(): Flow<List<City>> {
        val key = userManager.getKey()
        return createFlow(api.__db, false, arrayOf("location"), LocationQuery(key, api))
            .map { rows -> rows.map { City(it.id, it.toLocation(key).localizedTitle(key)) } }
    }

    /**
     * The city of a deep link's "city=" value, the site path's token after "city" (MainViewModel):
     * a location's slug, looked up as app/search/FilterAttributeContinuation.kt's case 1 (the
     * compiled deep-link lookup) does through fetchAdById; null when no location has it.
     */
    suspend fun findCity(slug: String): City? {
        val key = userManager.getKey()
        return fetchAdById(slug)?.let { City(it.id, it.localizedTitle(key)) }
    }
}
