package app.catalog.db

import app.database.EntityUpsertionAdapter
import app.database.FocusHelper
import app.database.RoomDatabase
import app.database.TransactionLambda
import app.form.ui.SpecsLambdaDispatcher
import app.search.model.RecentSearchEntity

/**
 * Unlike LocationDao, its adapters get no reference to this DAO.
 */
class RecentSearchDao(database: RoomDatabase) {
    val __db: RoomDatabase = database

    val cache: EntityUpsertionAdapter<RecentSearchEntity> =
        EntityUpsertionAdapter(SimpleInsertAdapter(1), EntityUpdateDeleteAdapter(1))

    /**
     * An empty list returns early and leaves existing rows alone; the two steps run in order under
     * the write lock.
     */
    suspend fun replaceRecentSearches(list: ArrayList<RecentSearchEntity>) {
        if (list.isEmpty()) {
            return
        }
        FocusHelper.execute(database = `__db`, inTransaction = false, writeLock = true, body = TransactionLambda(18))
        FocusHelper.execute(database = `__db`, inTransaction = false, writeLock = true, body = SpecsLambdaDispatcher(10, this, list))
    }
}
