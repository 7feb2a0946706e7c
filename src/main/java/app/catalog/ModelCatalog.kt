/*
 * Turns make rows from the DAO into domain Make values via toMake, wrapping lists in Success.
 * fetchModels, fetchPopularMakes and search scope their query by userManager.getKey(), which is
 * read on each call. Only observeMakes turns failures into Error; in the suspend methods, DAO or
 * mapping exceptions reach the caller.
 */
package app.catalog

import androidx.room.util.performSuspending
import app.catalog.db.RecentSearchDao
import app.core2.DatabaseQueryFunction
import app.search.model.MakeEntity
import app.dto.ListingActions
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import domain.make.Make
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import makemapper.toMake

class ModelCatalog @Inject constructor(
    private val db: RecentSearchDao,
    private val userManager: ListingActions
) {
    suspend fun fetchModels(): Result<List<Make>> {
        val key = userManager.getKey()
        val results = db.getMakes(key)
        val entities = results.map(MakeEntity::toMake)

        return Success(entities)
    }

    /**
     * Gives null when the DAO finds no entity, and returns a bare Make rather than a Result.
     */
    suspend fun fetchModel(key: String): Make? {
        val model = db.getMake(key)
        return model?.let(MakeEntity::toMake)
    }

    // Watches the "make" table and re-emits the mapped list on every change.
    fun observeMakes(): Flow<Result<List<Make>>> {
        // The explicit type arguments widen each item to Result, so onStart can emit Loading
        // first. Because catch comes last, an exception from the query or the mapping becomes one
        // Error, after which the flow completes.
        return db.observeMakes()
            .map { makes -> makes.map(MakeEntity::toMake) }
            .map<List<Make>, Result<List<Make>>> { Success(it) }
            .onStart { emit(Loading) }
            .catch { emit(Error(it)) }
    }

    suspend fun fetchModelsForMake(makeId: Int): Result<List<Make>> {
        val results = db.getMakesById(makeId)
        val entities = results.map(MakeEntity::toMake)
        return Success(entities)
    }

    /** The 16 top-ranked makes, in the user's language order. */
    suspend fun fetchPopularMakes(): Result<List<Make>> =
        Success(db.getPopularMakes(userManager.getKey()).map(MakeEntity::toMake))

    /** The first [count] makes in rank order (the brand picker's preview row). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getPreview(count: Int): Result<List<Make>> =
        Success((performSuspending(db.__db, true, false, DatabaseQueryFunction(count, 4)) as List<MakeEntity>).map(MakeEntity::toMake))

    /** Makes whose label (in either language) contains [query]. */
    suspend fun search(query: String): Result<List<Make>> =
        Success(db.searchMakes(query, userManager.getKey()).map(MakeEntity::toMake))
}
