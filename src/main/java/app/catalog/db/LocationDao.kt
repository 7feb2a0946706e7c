package app.catalog.db

import app.database.EntityUpsertionAdapter
import app.database.FocusHelper
import app.database.RoomDatabase
import app.database.TransactionLambda
import app.form.ui.SpecsLambdaDispatcher
import app.search.model.LocationEntity
import data.serialization.SearchSerializer

class LocationDao(database: RoomDatabase) {
    // Type converters are resolved lazily from the database on first use.
    val serializersLazy: Lazy<Any> = lazy(ConverterLookup(database, 0))

    val __db: RoomDatabase = database

    val cache: EntityUpsertionAdapter<LocationEntity> =
        EntityUpsertionAdapter(EntityInsertAdapter(this, 0), EntityUpdateAdapter(this, 0))

    /**
     * An empty list returns before either database call, so nothing is cleared or written.
     */
    suspend fun replaceLocations(list: ArrayList<LocationEntity>) {
        if (list.isEmpty()) {
            return
        }
        // Both steps take the write lock; the first runs before the one that receives the list, so
        // their order is significant.
        FocusHelper.execute(database = `__db`, inTransaction = false, writeLock = true, body = TransactionLambda(16))
        FocusHelper.execute(database = `__db`, inTransaction = false, writeLock = true, body = SpecsLambdaDispatcher(9, this, list))
    }

    val serializers: SearchSerializer
        get() = serializersLazy.value as SearchSerializer
}
