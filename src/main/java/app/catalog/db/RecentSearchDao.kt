package app.catalog.db

import androidx.room.EntityUpsertAdapter
import androidx.room.util.performSuspending
import androidx.room.RoomDatabase
import app.search.model.MakeEntity

/**
 * Holds the `make` table (its adapters are kind 1 of the shared make/model/variant adapters).
 * Unlike LocationDao, its adapters get no reference to this DAO.
 */
class RecentSearchDao(database: RoomDatabase) {
    val __db: RoomDatabase = database

    val cache: EntityUpsertAdapter<Any> =
        EntityUpsertAdapter(EntityInsertionAdapter(1), EntityUpdateDeleteAdapter(1))

    /**
     * An empty list returns early and leaves existing rows alone; the two steps run in order under
     * the write lock.
     */
    suspend fun replaceRecentSearches(list: List<MakeEntity>) {
        if (list.isEmpty()) {
            return
        }
        performSuspending(`__db`, false, true) { connection -> connection.prepare("DELETE FROM make").use { it.step() } }
        performSuspending(`__db`, false, true) { connection -> cache.upsert(connection, list) }
    }
}
