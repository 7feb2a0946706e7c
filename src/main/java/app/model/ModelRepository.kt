package app.model

import androidx.collection.LongSparseArray
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.catalog.db.MakeFetcher
import app.catalog.db.ModelQuery
import app.catalog.db.RelationFetcher
import app.catalog.db.VariantDao
import app.dto.ListingActions
import app.lambdas2.LambdaDispatcher
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.search.model.MakeEntity
import app.search.model.ModelEntity
import domain.make.Make
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import model.Model
import model.ModelWithMake
import modelmapper.toModel
import modelmapper.toModelWithMake

/**
 * The car models of the catalog database (the `model` table, with each model's make from the `make`
 * table). Lists are ordered by the label of the user's language, which userManager's key names
 * ('l1' or not). The car-type pickers, the maintenance car form, car search and the home read it.
 */
class ModelRepository(
    private val dao: VariantDao,
    private val relationFetcher: RelationFetcher,
    private val makeFetcher: MakeFetcher,
    private val userManager: ListingActions,
) {
    /** Every model of the make [makeId]. */
    suspend fun getAll(makeId: Int): Result<List<Model>> = Success(load(ModelQuery(makeId, userManager.getKey(), 1)))

    /** The popular models of the make [makeId]: at most 16, lowest rank first. */
    suspend fun getPreview(makeId: Int): Result<List<Model>>? = Success(load(ModelQuery(makeId, userManager.getKey(), 0)))

    suspend fun modelsOf(make: Make): Result<List<Model>> = getAll(make.id)

    /** No make selected: an empty list; otherwise Loading, then the make's models or the Error. */
    fun fetchModelsForMake(make: Make?): Flow<Result<List<Model>>> =
        if (make == null) flowOf(Success(emptyList())) else resultFlow { getAll(make.id) }

    fun fetchPopularModelsForMake(make: Make?): Flow<Result<List<Model>>> =
        if (make == null) flowOf(Success(emptyList())) else resultFlow { getPreview(make.id) ?: Success(emptyList()) }

    /** The 16 top-ranked models with their makes, re-emitted whenever the make or model table changes. */
    fun observeModels(): Flow<Result<List<ModelWithMake>>> =
        createFlow(dao.__db, true, arrayOf("make", "model")) { connection ->
            // The Room query of app.lambdas2.LambdaDispatcher kind 8, its makes read by makeFetcher.
            @Suppress("UNCHECKED_CAST")
            LambdaDispatcher(makeFetcher, 8)(connection) as List<ModelWithMakeEntity>
        }
            .map { rows -> rows.map { it.toModelWithMake() } }
            .map<List<ModelWithMake>, Result<List<ModelWithMake>>> { Success(it) }
            .onStart { emit(Loading) }
            .catch { emit(Error(it)) }

    /** Models whose label (in either language) contains [query]. */
    suspend fun search(query: String): Result<List<Model>> {
        val locale = userManager.getKey()
        val rows = performSuspending(dao.__db, true, false) { connection ->
            connection.prepare(
                "SELECT * FROM model WHERE (label LIKE ? OR label_l1 LIKE ?) ORDER BY CASE WHEN ? = 'l1' THEN label_l1 END ASC, CASE WHEN ? != 'l1' THEN label END ASC"
            ).use { statement ->
                statement.bindText(1, "%$query%")
                statement.bindText(2, "%$query%")
                statement.bindText(3, locale)
                statement.bindText(4, locale)
                readModels(statement)
            }
        }
        return Success(rows.map { it.toModel() })
    }

    /** Models whose "make model" label (in either language) contains [query], each with its make. */
    suspend fun searchWithMake(query: String): Result<List<ModelWithMake>> {
        val locale = userManager.getKey()
        val rows = performSuspending(dao.__db, true, true) { connection ->
            val models = connection.prepare(
                """
    SELECT DISTINCT model.* FROM model
    INNER JOIN make ON make.id = model.make_id
    LEFT JOIN variant ON variant.model_id = model.id
    WHERE ((make.label || ' ' || model.label) LIKE ?
     OR (make.label_l1 || ' ' || model.label_l1) LIKE ?)
      ORDER BY
        CASE WHEN ? = 'l1' THEN  (make.label_l1 || ' ' || model.label_l1) END ASC,
        CASE WHEN ? != 'l1' THEN  (make.label || ' ' || model.label) END ASC
"""
            ).use { statement ->
                statement.bindText(1, "%$query%")
                statement.bindText(2, "%$query%")
                statement.bindText(3, locale)
                statement.bindText(4, locale)
                readModels(statement)
            }
            withMakes(connection, models)
        }
        return Success(rows.map { it.toModelWithMake() })
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun load(query: ModelQuery): List<Model> =
        (performSuspending(dao.__db, true, false, query) as List<ModelEntity>).map { it.toModel() }

    private fun <T> resultFlow(block: suspend () -> Result<T>): Flow<Result<T>> =
        flow<Result<T>> { emit(block()) }.onStart { emit(Loading) }.catch { emit(Error(it)) }

    private fun readModels(statement: SQLiteStatement): List<ModelEntity> {
        val id = getColumnIndexOrThrow(statement, "id")
        val makeId = getColumnIndexOrThrow(statement, "make_id")
        val label = getColumnIndexOrThrow(statement, "label")
        val labelL1 = getColumnIndexOrThrow(statement, "label_l1")
        val value = getColumnIndexOrThrow(statement, "value")
        val valueL1 = getColumnIndexOrThrow(statement, "value_l1")
        val slug = getColumnIndexOrThrow(statement, "slug")
        val rank = getColumnIndexOrThrow(statement, "rank")
        val logo = getColumnIndexOrThrow(statement, "logo")
        fun text(index: Int) = if (statement.isNull(index)) null else statement.getText(index)
        val result = ArrayList<ModelEntity>()
        while (statement.step()) {
            result.add(
                ModelEntity(
                    statement.getLong(id).toInt(),
                    statement.getLong(makeId).toInt(),
                    text(label),
                    text(labelL1),
                    text(value),
                    text(valueL1),
                    text(slug),
                    if (statement.isNull(rank)) null else statement.getLong(rank).toInt(),
                    text(logo)
                )
            )
        }
        return result
    }

    /** Each model with its make; a model whose make row is missing is a broken relation. */
    private fun withMakes(connection: SQLiteConnection, models: List<ModelEntity>): List<ModelWithMakeEntity> {
        val makes = LongSparseArray<MakeEntity?>()
        models.forEach { makes.put(it.makeId.toLong(), null) }
        makeFetcher.loadMakes(connection, makes)
        return models.map { model ->
            val make = makes.get(model.makeId.toLong())
                ?: throw IllegalStateException("Relationship item 'make' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'make_id' and entityColumn named 'id'.")
            ModelWithMakeEntity(model, make)
        }
    }
}
