package app.catalog.db

import androidx.room.EntityUpsertAdapter
import androidx.room.util.performSuspending
import androidx.room.RoomDatabase
import app.search.model.LocationEntity
import data.serialization.SearchSerializer

class LocationDao(database: RoomDatabase) {
    // Type converters are resolved lazily from the database on first use.
    val serializersLazy: Lazy<Any> = lazy(TypeConverterProvider(database))

    val __db: RoomDatabase = database

    val cache: EntityUpsertAdapter<LocationEntity> =
        EntityUpsertAdapter(LocationInsertionAdapter(this), EntityUpdateAdapter(this, 0))

    /**
     * An empty list returns before either database call, so nothing is cleared or written.
     */
    suspend fun replaceLocations(list: List<LocationEntity>) {
        if (list.isEmpty()) {
            return
        }
        // Both steps run in one write transaction; the first runs before the one that receives the list, so
        // their order is significant.
        performSuspending(`__db`, false, true) { connection ->
            connection.prepare("DELETE FROM location").use { it.step() }
            cache.upsert(connection, list)
        }
    }

    val serializers: SearchSerializer
        get() = serializersLazy.value as SearchSerializer
}
