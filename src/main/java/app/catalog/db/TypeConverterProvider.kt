/*
 * Fetches the database's SearchSerializer type converter from Room each time it is invoked.
 */
package app.catalog.db

import androidx.room.RoomDatabase
import data.serialization.SearchSerializer

class TypeConverterProvider(val database: RoomDatabase) : () -> SearchSerializer {

    override fun invoke(): SearchSerializer {
        return database.getTypeConverter(SearchSerializer::class)
    }
}
