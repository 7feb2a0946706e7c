package app.catalog

import app.catalog.db.RecentSearchDao
import app.dto.ListingActions
import app.mapping.CollectionsUtil
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.search.model.ModelEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class ModelCatalog @Inject constructor(
    private val db: RecentSearchDao,
    private val userManager: ListingActions
) {
    /**
     * Always wraps in Success; a failing query throws instead of returning Error.
     */
    suspend fun fetchModels(): Result<List<ModelEntity>> {
        // Makes are looked up under the key supplied by userManager.
        val key = userManager.getKey()
        val results = db.getMakes(key)
        val entities = results.map(CollectionsUtil::toModel)

        return Success(entities)
    }

    suspend fun fetchModel(key: String): ModelEntity? {
        val model = db.getMake(key)
        // A null row stays null instead of being mapped.
        return model?.let(CollectionsUtil::toModel)
    }

    // Watches the "make" table and re-emits the mapped list on every change.
    fun observeMakes(): Flow<Result<List<ModelEntity>>> {
        // Widening to Result lets Loading and Error share the stream; catch sits last so mapping
        // failures also become Error.
        return db.observeMakes()
            .map { makes -> makes.map(CollectionsUtil::toModel) }
            .map<List<ModelEntity>, Result<List<ModelEntity>>> { Success(it) }
            .onStart { emit(Loading) }
            .catch { emit(Error(it)) }
    }

    suspend fun fetchModelsForMake(makeId: Int): Result<List<ModelEntity>> {
        val results = db.getMakesById(makeId)
        val entities = results.map(CollectionsUtil::toModel)
        return Success(entities)
    }
}
