/*
 * Replaces the whole variant table with a batch: flush deletes every row, then upserts the given
 * traces through writer, both inside one writable transaction on the database.
 */
package app.catalog.db

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** Holds the `variant` table (its adapters are kind 3 and 5, the variant statements). */
class MetricBatchWriter(
    val database: RoomDatabase
) {
    val writer = EntityUpsertAdapter<Any>(EntityInsertionAdapter(3), EntityUpdateDeleteAdapter(5))

    companion object {
        @JvmStatic
        suspend fun flush(batchWriter: MetricBatchWriter, traces: List<Any>) {
            // An empty batch returns before the delete, so the existing rows stay.
            if (traces.isEmpty()) return

            performSuspending(batchWriter.database, false, true) { connection ->
                connection.prepare("DELETE FROM variant").use { it.step() }
                batchWriter.writer.upsert(connection, traces)
            }
        }
    }
}
