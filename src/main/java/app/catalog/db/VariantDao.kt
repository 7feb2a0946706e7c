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
     * An empty list returns early; otherwise the delete runs before the upsert that receives the
     * list, both in one transaction under the write lock.
     */
    suspend fun replaceVariants(list: List<ModelEntity>) {
        if (list.isEmpty()) {
            return
        }
        performSuspending(`__db`, false, true) { connection -> connection.prepare("DELETE FROM model").use { it.step() }; cache.upsert(connection, list) }
    }
}
