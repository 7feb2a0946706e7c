/*
 * Fills a caller-supplied LongSparseArray from one relation query. loadMakesById replaces each id
 * key's value with the matching make. loadVariantsByModelId appends every variant of a model to
 * the list already stored under that model's key. More than 999 keys are split by
 * recursiveFetchLongSparseArray, which calls back into the same method through MapFetchAdapter. An
 * empty map, or a result with no key column, returns without changing anything.
 */
package app.catalog.db

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import app.search.model.MakeEntity
import app.search.model.VariantEntity
import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteConnection
import androidx.room.util.recursiveFetchLongSparseArray

class RelationFetcher(val __db: RoomDatabase) {
    fun loadMakesById(connection: SQLiteConnection, map: LongSparseArray<MakeEntity?>) {
        if (map.isEmpty()) {
            return
        }
        // The false flag marks a one-to-one relation with one make per key. Adapter kind 0 routes
        // each chunk back to loadMakesById.
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, false, MapFetchAdapter(this, connection, 0))
            return
        }
        // The positional reads below depend on this column order, from 0 for id to 7 for rank.
        val builder = StringBuilder("SELECT `id`,`label`,`label_l1`,`value`,`value_l1`,`slug`,`logo`,`rank` FROM `make` WHERE `id` IN (")
        appendPlaceholders(builder, map.size())
        builder.append(")")
        val statement = connection.prepare(builder.toString())
        val size = map.size()
        var idx = 1
        // The i-th key binds to placeholder i+1. For example, keys 3, 9 and 14 fill IN (?,?,?) in
        // that order.
        for (i in 0..<size) {
            statement.bindLong(idx, map.keyAt(i))
            idx++
        }
        try {
            val cursorIndexOfId = getColumnIndex(statement, "id")
            if (cursorIndexOfId == -1) {
                return
            }
            while (statement.step()) {
                val key = statement.getLong(cursorIndexOfId)
                // Only keys already in the map are replaced; rows for any other id are ignored.
                if (map.containsKey(key)) {
                    map.put(key,
                        MakeEntity(
                            (statement.getLong(0)).toInt(),
                            if (statement.isNull(1)) null else statement.getText(1),
                            statement.getText(2),
                            statement.getText(3),
                            statement.getText(4),
                            statement.getText(5),
                            statement.getText(6),
                            statement.getLong(7).toInt()
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    fun loadVariantsByModelId(connection: SQLiteConnection, map: LongSparseArray<ArrayList<VariantEntity>?>) {
        if (map.isEmpty()) {
            return
        }
        if (map.size() > 999) {
            // The true flag marks a one-to-many relation, where each key holds a list. Adapter
            // kind 1 routes each chunk back here.
            recursiveFetchLongSparseArray(map, true, MapFetchAdapter(this, connection, 1))
            return
        }
        val builder = StringBuilder("SELECT `id`,`model_id`,`label`,`label_l1`,`value`,`value_l1`,`slug`,`start_year`,`end_year` FROM `variant` WHERE `model_id` IN (")
        appendPlaceholders(builder, map.size())
        builder.append(")")
        val statement = connection.prepare(builder.toString())
        val size = map.size()
        var idx = 1
        for (i in 0..<size) {
            statement.bindLong(idx, map.keyAt(i))
            idx++
        }
        try {
            // Variants are matched by their parent model_id, not by their own id, so several rows
            // can land under one key.
            val cursorIndexOfId = getColumnIndex(statement, "model_id")
            if (cursorIndexOfId == -1) {
                return
            }
            while (statement.step()) {
                // A row is added only when its key already holds a list. A key with a null value
                // gets nothing, so the caller must pre-fill an empty list for each model.
                val list = map.get(statement.getLong(cursorIndexOfId))
                if (list != null) {
                    list.add(
                        VariantEntity(
                            (statement.getLong(0)).toInt(),
                            (statement.getLong(1)).toInt(),
                            if (statement.isNull(2)) null else statement.getText(2),
                            if (statement.isNull(3)) null else statement.getText(3),
                            if (statement.isNull(4)) null else statement.getText(4),
                            if (statement.isNull(5)) null else statement.getText(5),
                            if (statement.isNull(6)) null else statement.getText(6),
                            if (statement.isNull(7)) null else statement.getLong(7).toInt(),
                            if (statement.isNull(8)) null else statement.getLong(8).toInt()
                        )
                    )
                }
            }
        } finally {
            // Closes the statement on every exit, including the early return when model_id is
            // absent.
            statement.close()
        }
    }
}
