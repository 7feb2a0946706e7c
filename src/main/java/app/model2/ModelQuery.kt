/*
 * Bundles three operations behind one single-argument function object, with type choosing which
 * one runs and key supplying its integer argument. Type 0 loads consecutive indices from a
 * RangeRequest starting at key. Type 1 inserts the source collection into a list at position key.
 * Any other type queries models whose make_id equals key and joins their makes and variants.
 * invoke only casts its argument and source and dispatches to the companion object's
 * implementations.
 */
package app.model2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.collection.LongSparseArray
import app.catalog.db.RelationFetcher
import app.search.model.MakeEntity
import app.search.model.ModelEntity
import layout.RangeRequest
import app.model.ModelWithMakeAndVariantsEntity
import snapshots.SnapshotContext

/**
 * Несколько лямбд в одном классе; ветка выбирается по type.
 */
class ModelQuery(
    val key: Int,
    val source: Any,
    val type: Int
) : (Any?) -> Any? {
    /**
     * Builds the type 0 variant; the state is kept only as source, which the type 0 branch never
     * reads.
     */
    constructor(state: StateCollector, key: Int) : this(
        key, state, 0
    )
    /**
     * The argument must match the branch: a RangeRequest for type 0, a mutable list for type 1, a
     * SQLiteConnection otherwise; a mismatch fails with ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                callLoad(p1 as RangeRequest, key)
            }
            1 -> {
                val params = source as Collection<*>
                // Returns the Boolean from addAll, which is false for an empty source; a key
                // beyond the list size throws IndexOutOfBoundsException.
                callAddAll(p1 as MutableList<Any?>, key, params)
            }
            else -> {
                val fetcher = source as RelationFetcher
                val connection = p1 as SQLiteConnection
                // key is widened to Long for binding to the make_id parameter.
                callDotLoad(fetcher, connection, key.toLong())
            }
        }
    }
    private companion object {
        fun callLoad(request: RangeRequest, startIndex: Int) {
            // Вход в снимок без отслеживания чтений и сразу возврат к прежнему состоянию
            val snapshot = SnapshotContext.current()
            val observer = snapshot?.readObserver()
            SnapshotContext.restore(snapshot, SnapshotContext.detachReads(snapshot), observer)
            // -1 означает «не задано»: тогда берём 2
            var count = request.size
            if (count == -1) {
                count = 2
            }
            // Example: startIndex 5 with size -1 loads indices 5 and 6; a size of 0 or below loads
            // nothing.
            repeat(count) { i -> request.load(startIndex + i) }
        }
        fun callAddAll(target: MutableList<Any?>, startIndex: Int, elements: Collection<*>): Boolean {
            return target.addAll(startIndex, elements)
        }

        fun callDotLoad(
            fetcher: RelationFetcher,
            connection: SQLiteConnection,
            idKey: Long
        ): List<ModelWithMakeAndVariantsEntity> {
            // The single placeholder is bound to idKey below, and LIMIT caps the result at 16 rows
            // in rank order.
            val statement = connection.prepare("\n        SELECT * FROM model\n        WHERE make_id = ?\n        ORDER BY rank\n        LIMIT 16\n    ")
            val list: ArrayList<ModelWithMakeAndVariantsEntity>
            try {
                statement.bindLong(1, idKey)
                // Column indices are resolved once by name; getColumnIndexOrThrow fails if the
                // result lacks a column.
                val idColumn = getColumnIndexOrThrow(statement, "id")
                val makeIdColumn = getColumnIndexOrThrow(statement, "make_id")
                val labelColumn = getColumnIndexOrThrow(statement, "label")
                val labelL1Column = getColumnIndexOrThrow(statement, "label_l1")
                val valueColumn = getColumnIndexOrThrow(statement, "value")
                val valueL1Column = getColumnIndexOrThrow(statement, "value_l1")
                val slugColumn = getColumnIndexOrThrow(statement, "slug")
                val rankColumn = getColumnIndexOrThrow(statement, "rank")
                val logoColumn = getColumnIndexOrThrow(statement, "logo")
                // Keyed by make id and model id; the second pass reads MakeEntity values and
                // variant lists back from these after the fetcher calls.
                val makes = LongSparseArray<Any?>()
                val variants = LongSparseArray<Any?>()
                // Первый проход: собираем ключи связей
                while (statement.step()) {
                    // Putting the same make id again only overwrites the null placeholder, so each
                    // make id is passed to the fetcher once.
                    makes.put(statement.getLong(makeIdColumn), null)
                    val modelId = statement.getLong(idColumn)
                    // The containsKey check keeps one shared list when a model id repeats instead
                    // of replacing it.
                    if (!variants.containsKey(modelId)) {
                        variants.put(modelId, ArrayList<Any?>())
                    }
                }
                // Rewinds the statement so the second pass walks the same rows after the related
                // data is loaded; the bound make_id stays in place.
                statement.reset()
                fetcher.loadMakes(connection, makes)
                fetcher.loadVariants(connection, variants)
                list = ArrayList()
                // Второй проход: строим результат
                while (statement.step()) {
                    // Ids are read as Long and narrowed to Int, which keeps only the low 32 bits
                    // of larger values.
                    val id = statement.getLong(idColumn).toInt()
                    val makeId = statement.getLong(makeIdColumn).toInt()
                    // Each nullable column is checked with isNull first, so SQL NULL becomes
                    // Kotlin null rather than an empty or zero value.
                    val label = if (statement.isNull(labelColumn)) null else statement.getText(labelColumn)
                    val labelL1 = if (statement.isNull(labelL1Column)) null else statement.getText(labelL1Column)
                    val value = if (statement.isNull(valueColumn)) null else statement.getText(valueColumn)
                    val valueL1 = if (statement.isNull(valueL1Column)) null else statement.getText(valueL1Column)
                    val slug = if (statement.isNull(slugColumn)) null else statement.getText(slugColumn)
                    val rank: Int? = if (statement.isNull(rankColumn)) {
                        null
                    } else {
                        statement.getLong(rankColumn).toInt()
                    }
                    val logo = if (statement.isNull(logoColumn)) null else statement.getText(logoColumn)
                    val model = ModelEntity(id, makeId, rank, label, labelL1, value, valueL1, slug, logo)
                    val make = makes.get(statement.getLong(makeIdColumn)) as MakeEntity?
                    if (make == null) {
                        throw IllegalStateException("Relationship item 'make' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'make_id' and entityColumn named 'id'.")
                    }
                    // checkNotNull throws IllegalStateException if the model id has no entry in
                    // variants.
                    val variantList = checkNotNull(variants.get(statement.getLong(idColumn))) as List<*>
                    list.add(ModelWithMakeAndVariantsEntity(model, make, variantList))
                }
            } finally {
                statement.close()
            }
            return list
        }
    }
}
