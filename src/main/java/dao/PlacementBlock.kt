package dao

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import app.catalog.db.EntityUpdateAdapter
import app.catalog.db.RecentSearchInsertionAdapter
import app.catalog.db.TypeConverterProvider
import app.search.model.RecentSearchEntity
import data.serialization.SearchSerializer

/**
 * The `recent_search` table's DAO; its adapters turn the entity's lists and maps into JSON text
 * through the database's SearchSerializer.
 */
class PlacementBlock(val database: RoomDatabase) {
    // The type converter is looked up from the database on first use.
    val serializersLazy: Lazy<SearchSerializer> = lazy(TypeConverterProvider(database))

    val upsertAdapter: EntityUpsertAdapter<RecentSearchEntity> =
        EntityUpsertAdapter(RecentSearchInsertionAdapter(this), EntityUpdateAdapter(this, 1))

    val serializers: SearchSerializer
        get() = serializersLazy.value
}
