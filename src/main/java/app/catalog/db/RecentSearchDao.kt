/*
 * Reads and rewrites rows of the make table through one RoomDatabase. replaceRecentSearches swaps
 * the whole table inside a write transaction. Each suspending getter prepares one query on a
 * read-only connection outside a transaction and hands the statement to readMakes. observeMakes
 * re-runs its query whenever Room reports a change to the make table. readMakes is the single
 * mapping from a result row to MakeEntity, so every query here must return all the columns it
 * looks up.
 */
package app.catalog.db

import androidx.room.EntityUpsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import app.search.model.MakeEntity
import kotlinx.coroutines.flow.Flow

/**
 * Holds the `make` table (its adapters are kind 1 of the shared make/model/variant adapters).
 * Unlike LocationDao, its adapters get no reference to this DAO.
 */
class RecentSearchDao(database: RoomDatabase) {
    val __db: RoomDatabase = database

    /**
     * The upsert inserts each entity and updates it instead when the insert hits a unique-key
     * conflict.
     */
    val cache: EntityUpsertAdapter<Any> =
        EntityUpsertAdapter(EntityInsertionAdapter(1), EntityUpdateDeleteAdapter(1))

    /**
     * An empty list returns before the delete, so the existing rows survive. The delete and the
     * upsert share one transaction, so a failing upsert also rolls back the delete.
     */
    suspend fun replaceRecentSearches(list: List<MakeEntity>) {
        if (list.isEmpty()) {
            return
        }
        performSuspending(`__db`, false, true) { connection ->
            connection.prepare("DELETE FROM make").use { it.step() }
            cache.upsert(connection, list)
        }
    }

    /** Every make, ordered by the label of the language [locale] names ('l1' or not). */
    suspend fun getMakes(locale: String): List<MakeEntity> = performSuspending(__db, true, false) { connection ->
        connection.prepare(
            "SELECT * FROM make ORDER BY CASE WHEN ? = 'l1' THEN label_l1 END ASC, CASE WHEN ? != 'l1' THEN label END ASC"
        ).use { statement ->
            statement.bindText(1, locale)
            // Both CASE placeholders get the locale. For example, "l1" orders by label_l1, and any
            // other value orders by label.
            statement.bindText(2, locale)
            readMakes(statement)
        }
    }

    /** The 16 top-ranked makes, ties ordered by the label of the language [locale] names. */
    suspend fun getPopularMakes(locale: String): List<MakeEntity> = performSuspending(__db, true, false) { connection ->
        connection.prepare(
            "SELECT * FROM make ORDER BY rank ASC, CASE WHEN ? = 'l1' THEN label_l1 END ASC, CASE WHEN ? != 'l1' THEN label END ASC LIMIT 16"
        ).use { statement ->
            statement.bindText(1, locale)
            // Rank decides first; the label of the chosen language only breaks ties, and LIMIT 16
            // then cuts the list.
            statement.bindText(2, locale)
            readMakes(statement)
        }
    }

    /** The make whose slug is [slug], or null. */
    suspend fun getMake(slug: String): MakeEntity? = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM make WHERE slug = ? LIMIT 1").use { statement ->
            statement.bindText(1, slug)
            // LIMIT 1 leaves at most one row, and firstOrNull turns an empty result into null.
            readMakes(statement).firstOrNull()
        }
    }

    /** The makes whose id is [makeId]. */
    suspend fun getMakesById(makeId: Int): List<MakeEntity> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM make WHERE id = ?").use { statement ->
            statement.bindLong(1, makeId.toLong())
            // Returns an empty list when no make has this id.
            readMakes(statement)
        }
    }

    /** Makes whose label (in either language) contains [query], ordered by the label of [locale]. */
    suspend fun searchMakes(query: String, locale: String): List<MakeEntity> = performSuspending(__db, true, false) { connection ->
        connection.prepare(
            "SELECT * FROM make WHERE (label LIKE ? OR label_l1 LIKE ?) ORDER BY CASE WHEN ? = 'l1' THEN label_l1 END ASC, CASE WHEN ? != 'l1' THEN label END ASC"
        ).use { statement ->
            statement.bindText(1, "%$query%")
            // The query is wrapped in % so it matches anywhere in the label; for example, "ben"
            // becomes "%ben%". Any % or _ inside the query is not escaped and acts as a wildcard.
            statement.bindText(2, "%$query%")
            statement.bindText(3, locale)
            statement.bindText(4, locale)
            readMakes(statement)
        }
    }

    /** Every make by rank, re-read whenever the make table changes. */
    fun observeMakes(): Flow<List<MakeEntity>> = createFlow(__db, false, arrayOf("make")) { connection ->
        connection.prepare("SELECT * FROM make ORDER BY rank").use { readMakes(it) }
    }

    /**
     * Steps the statement to its end but does not close it; each caller's use block does that.
     * Column indices are found by name, so any SELECT * or full column list works.
     */
    private fun readMakes(statement: SQLiteStatement): List<MakeEntity> {
        val id = getColumnIndexOrThrow(statement, "id")
        val label = getColumnIndexOrThrow(statement, "label")
        val labelL1 = getColumnIndexOrThrow(statement, "label_l1")
        val value = getColumnIndexOrThrow(statement, "value")
        val valueL1 = getColumnIndexOrThrow(statement, "value_l1")
        val slug = getColumnIndexOrThrow(statement, "slug")
        val logo = getColumnIndexOrThrow(statement, "logo")
        val rank = getColumnIndexOrThrow(statement, "rank")
        val result = ArrayList<MakeEntity>()
        // Only label is null-checked; the other text columns are read directly, and id and rank
        // are narrowed to Int.
        while (statement.step()) {
            result.add(
                MakeEntity(
                    statement.getLong(id).toInt(),
                    if (statement.isNull(label)) null else statement.getText(label),
                    statement.getText(labelL1),
                    statement.getText(value),
                    statement.getText(valueL1),
                    statement.getText(slug),
                    statement.getText(logo),
                    statement.getLong(rank).toInt()
                )
            )
        }
        return result
    }
}
