/*
 * Reads and writes the `recent_search` table. Writes go through the upsert adapter, whose insert
 * and update parts both receive this DAO. observeRecentSearches is a Room flow that runs its query
 * again whenever the table is invalidated. Five columns hold JSON text decoded with the database's
 * SearchSerializer, and id, order and language are read as plain values.
 */
package dao

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import app.dto.CarSelection
import app.catalog.db.EntityUpdateAdapter
import app.catalog.db.RecentSearchInsertionAdapter
import app.catalog.db.TypeConverterProvider
import app.search.model.RecentSearchEntity
import core.model.SortFilter
import core.model.enums.CarConditionEnum
import data.serialization.SearchSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The `recent_search` table's DAO; its adapters turn the entity's lists and maps into JSON text
 * through the database's SearchSerializer.
 */
class PlacementBlock(val database: RoomDatabase) {
    // The type converter is looked up from the database on first use.
    val serializersLazy: Lazy<SearchSerializer> = lazy(TypeConverterProvider(database))

    /**
     * This comes after serializersLazy because property initializers run in order, so the lazy is
     * already assigned when this DAO is handed to the adapters.
     */
    val upsertAdapter: EntityUpsertAdapter<RecentSearchEntity> =
        EntityUpsertAdapter(RecentSearchInsertionAdapter(this), EntityUpdateAdapter(this, 1))

    /**
     * Each read goes through the lazy, so later reads return the instance fetched the first time.
     */
    val serializers: SearchSerializer
        get() = serializersLazy.value

    /**
     * The ten latest searches made in [language], newest first, read again whenever the
     * `recent_search` table changes; the lists and maps are decoded from their JSON text.
     */
    fun observeRecentSearches(language: String): Flow<List<RecentSearchEntity>> =
        createFlow(database, false, arrayOf("recent_search")) { connection ->
            connection.prepare("SELECT * FROM recent_search where language = ? ORDER BY `order` DESC LIMIT 10").use { statement ->
                statement.bindText(1, language)
                // Indexes are found by name once per run, before any row is read, and a missing
                // column throws here rather than partway through the rows.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val orderIndex = getColumnIndexOrThrow(statement, "order")
                val conditionIndex = getColumnIndexOrThrow(statement, "condition")
                val carsIndex = getColumnIndexOrThrow(statement, "cars")
                val sortIndex = getColumnIndexOrThrow(statement, "sort")
                val rangesIndex = getColumnIndexOrThrow(statement, "ranges")
                val choicesIndex = getColumnIndexOrThrow(statement, "choices")
                val languageIndex = getColumnIndexOrThrow(statement, "language")
                // The json instance and the String serializer are fetched once and shared by the
                // decoding of every row.
                val json = serializers.json
                val text = String.serializer()
                val result = ArrayList<RecentSearchEntity>()
                // Each step moves to the next row, and the LIMIT allows at most ten. If no search
                // matches the language, the loop never runs and an empty list is emitted.
                while (statement.step()) {
                    // ranges decodes as a map from a key to a pair of strings, and choices as a
                    // list of string triples. Text that does not fit these shapes makes
                    // decodeFromString throw out of this block.
                    result.add(
                        RecentSearchEntity(
                            statement.getText(idIndex),
                            statement.getLong(orderIndex),
                            json.decodeFromString(CarConditionEnum.Companion.serializer(), statement.getText(conditionIndex)) as CarConditionEnum,
                            json.decodeFromString(ListSerializer(CarSelection.serializer()), statement.getText(carsIndex)),
                            json.decodeFromString(SortFilter.Companion.serializer(), statement.getText(sortIndex)) as SortFilter,
                            json.decodeFromString(MapSerializer(text, PairSerializer(text, text)), statement.getText(rangesIndex)),
                            json.decodeFromString(ListSerializer(TripleSerializer(text, text, text)), statement.getText(choicesIndex)),
                            statement.getText(languageIndex)
                        )
                    )
                }
                // The list is the value of the use block, which closes the statement before
                // createFlow emits the list.
                result
            }
        }
}
