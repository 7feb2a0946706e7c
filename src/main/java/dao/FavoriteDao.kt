/*
 * Changes the `favorite` table: adding goes through an upsert adapter, while removal and emptying
 * run DELETE statements. Each method suspends and passes its work to performSuspending on the
 * given database as a write run in a transaction.
 */
package dao

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.catalog.db.EntityInsertionAdapter
import app.catalog.db.EntityUpdateDeleteAdapter
import app.search.model.FavoriteEntity

/** The `favorite` table: the ids of the listings the user marked, written through kind 0 adapters. */
class FavoriteDao(val database: RoomDatabase) {
    val upsertAdapter: EntityUpsertAdapter<Any> =
        EntityUpsertAdapter(EntityInsertionAdapter(0), EntityUpdateDeleteAdapter(0))

    suspend fun insertFavorite(favorite: FavoriteEntity) {
        // Upsert inserts the row and, if its key already exists, updates that row instead, so
        // marking a listing that is already marked does not fail.
        performSuspending(database, false, true) { connection -> upsertAdapter.upsert(connection, favorite) }
    }

    suspend fun deleteFavorite(id: Int) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM favorite WHERE id = ?").use { statement ->
                statement.bindLong(1, id.toLong())
                // A single step runs the delete; an id with no row simply deletes nothing.
                statement.step()
            }
        }
    }

    /** Empties the table, as on sign-out. */
    suspend fun clear() {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM favorite").use { it.step() }
        }
    }
}
