package app.catalog.db

import androidx.room.EntityUpsertAdapter
import androidx.room.util.performSuspending
import androidx.room.RoomDatabase
import app.search.model.ModelEntity

/** Holds the `model` table (its adapters are kind 2 of the shared make/model/variant adapters). */
class VariantDao(database: RoomDatabase) {
    val __db: RoomDatabase = database

    val cache: EntityUpsertAdapter<Any> =
        EntityUpsertAdapter(EntityInsertionAdapter(2), EntityUpdateDeleteAdapter(2))

    /**
     * An empty list returns early; otherwise the first body runs before the one that receives the
     * list, each under the write lock.
     */
    suspend fun replaceVariants(list: List<ModelEntity>) {
        if (list.isEmpty()) {
            return
        }
        performSuspending(`__db`, false, true) { connection -> connection.prepare("DELETE FROM model").use { it.step() } }
        performSuspending(`__db`, false, true) { connection -> cache.upsert(connection, list) }
    }
}
