package app.catalog.db

import app.database.EntityUpsertionAdapter
import app.database.FocusHelper
import app.database.RoomDatabase
import app.database.TransactionLambda
import app.form.ui.SpecsLambdaDispatcher
import app.search.model.VariantEntity

class VariantDao(database: RoomDatabase) {
    val __db: RoomDatabase = database

    val cache: EntityUpsertionAdapter<VariantEntity> =
        EntityUpsertionAdapter(SimpleInsertAdapter(2), EntityUpdateDeleteAdapter(2))

    /**
     * An empty list returns early; otherwise the first body runs before the one that receives the
     * list, each under the write lock.
     */
    suspend fun replaceVariants(list: ArrayList<VariantEntity>) {
        if (list.isEmpty()) {
            return
        }
        FocusHelper.execute(database = `__db`, inTransaction = false, writeLock = true, body = TransactionLambda(19))
        FocusHelper.execute(database = `__db`, inTransaction = false, writeLock = true, body = SpecsLambdaDispatcher(11, this, list))
    }
}
