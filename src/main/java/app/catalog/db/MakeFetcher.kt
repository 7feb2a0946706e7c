/*
 * Loads make rows into a caller-supplied LongSparseArray keyed by make id. A key with a matching
 * row has its value replaced by the row read from the make table; a key with no row keeps its old
 * value. When there are more than 999 keys, recursiveFetchLongSparseArray splits the map and calls
 * loadMakes again on each chunk, so no single query binds more than 999 ids.
 */
package app.catalog.db

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import app.search.model.MakeEntity
import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteConnection
import androidx.room.util.recursiveFetchLongSparseArray

class MakeFetcher(val __db: RoomDatabase) {
    /**
     * Fills [map] with the makes whose ids are its keys; large key sets are fetched in chunks.
     */
    fun loadMakes(
        connection: SQLiteConnection,
        map: LongSparseArray<MakeEntity?>,
    ) {
        if (map.isEmpty()) {
            return
        }
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, false) { loadMakes(connection, it) }
            return
        }
        val sb = StringBuilder("SELECT `id`,`label`,`label_l1`,`value`,`value_l1`,`slug`,`logo`,`rank` FROM `make` WHERE `id` IN (")
        appendPlaceholders(sb, map.size())
        sb.append(")")
        val sql = sb.toString()
        val prepare = connection.prepare(sql)
        val size = map.size()
        var argIndex = 1
        // Keys bind in map order from placeholder 1. For example, keys 7 and 12 give IN (?,?) with
        // 7 at 1 and 12 at 2.
        for (i in 0 until size) {
            prepare.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        try {
            val cursorIndexOfId = getColumnIndex(prepare, "id")
            // Without an id column no row can be matched to a key, so the map is left as it was.
            if (cursorIndexOfId == -1) {
                return
            }
            while (prepare.step()) {
                val key = prepare.getLong(cursorIndexOfId)
                // The constructor reads columns by position, which must match the SELECT list: 0
                // is id and 7 is rank.
                if (map.containsKey(key)) {
                    map.put(
                        key,
                        MakeEntity(
                            prepare.getLong(0).toInt(),
                            if (prepare.isNull(1)) null else prepare.getText(1),
                            prepare.getText(2),
                            prepare.getText(3),
                            prepare.getText(4),
                            prepare.getText(5),
                            prepare.getText(6),
                            prepare.getLong(7).toInt()
                        )
                    )
                }
            }
        } finally {
            // The statement is closed on every exit, including the early return above.
            prepare.close()
        }
    }
}
